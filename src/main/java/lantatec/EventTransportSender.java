/*
 * Sends logging events through one of two lazily obtained byte-array senders, both built from a
 * single SenderFactory for CloudDestination. The constructor initializes TransportRuntimeHost
 * before asking it for the factory. send picks a sender by the request's level and encodes each
 * event with that same level.
 */
package lantatec;

import android.content.Context;

import destinations.CloudDestination;
import inject.ValueProvider;
import lazy.LazyValue;
import runtime.TransportRuntimeHost;
import transport.EventSender;
import transport.PayloadEncoding;
import transport.SenderFactory;
import transport.TransportEvent;

public final class EventTransportSender implements EventTransport {

    public final ValueProvider<EventSender<byte[]>> protoTransport;

    public final RecognitionRequest config;

    public ValueProvider<EventSender<byte[]>> jsonTransport;

    public EventTransportSender(Context context, RecognitionRequest recognitionRequest) {
        this.config = recognitionRequest;
        CloudDestination destination = CloudDestination.INSTANCE;
        TransportRuntimeHost.initialize(context);
        SenderFactory factory = TransportRuntimeHost.getInstance().newFactory(destination);
        // The JSON sender exists only when the destination lists the json encoding; otherwise
        // jsonTransport stays null.
        if (destination.getSupportedEncodings().contains(PayloadEncoding.of("json"))) {
            this.jsonTransport = new LazyValue<>(new ModelProvider(factory));
        }
        this.protoTransport = new LazyValue<>(new ProtoTransportProvider(factory));
    }

    public static TransportEvent<byte[]> toEncodedPayload(RecognitionRequest recognitionRequest, LoggingEvent event) {
        return TransportEvent.ofData(event.encode(recognitionRequest.getLevel(), false));
    }

    @Override
    public final void send(LoggingEvent event) {
        RecognitionRequest recognitionRequest = this.config;
        // Level 0 goes to the JSON sender and is dropped silently when that sender was never
        // created; every other level goes to the proto sender.
        if (recognitionRequest.getLevel() == 0) {
            ValueProvider<EventSender<byte[]>> provider = this.jsonTransport;
            if (provider != null) {
                provider.get().send(toEncodedPayload(recognitionRequest, event));
                return;
            }
            return;
        }
        this.protoTransport.get().send(toEncodedPayload(recognitionRequest, event));
    }
}
