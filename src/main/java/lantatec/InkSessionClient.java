/*
 * Asynchronous session contract covering a readiness check, sending and fetching per-stroke option
 * values, and flushing. Each method returns a ListenableFuture.
 */
package lantatec;

public interface InkSessionClient {
	ListenableFuture<Boolean> isReady();

	ListenableFuture<Boolean> sendStroke(
			StrokeHandle stroke, OptionValue
			option);

	ListenableFuture<OptionValue> fetchStroke(StrokeHandle stroke);

	ListenableFuture<Void> flush();
}
