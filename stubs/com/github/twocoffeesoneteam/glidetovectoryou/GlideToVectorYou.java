// Stand-in for com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou (GlideToVectorYou,
// JitPack only; not served): a Glide request that loads SVG images (decoded with the served
// AndroidSVG) as PictureDrawables, and other images as usual, handing the rest to Glide.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.content.Context;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Registers an AndroidSVG decoder and a PictureDrawable transcoder in Glide's registry on the
 * first with() call in the process, guarded by a static flag; getRequestBuilder() needs with()
 * called first, as it uses the context that call stores.
 */
public class GlideToVectorYou {

    private static boolean registered;
    private Context context;

    private GlideToVectorYou() {
    }

    public static GlideToVectorYou init() {
        return new GlideToVectorYou();
    }

    public GlideToVectorYou with(Context context) {
        this.context = context;
        synchronized (GlideToVectorYou.class) {
            if (!registered) {
                Glide.get(context).getRegistry()
                        .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                        .append(InputStream.class, SVG.class, new SvgDecoder());
                registered = true;
            }
        }
        return this;
    }

    public RequestBuilder<PictureDrawable> getRequestBuilder() {
        return Glide.with(context).as(PictureDrawable.class);
    }

    private static class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
        @Override
        public boolean handles(InputStream source, Options options) {
            return true;
        }

        @Override
        public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
            try {
                return new SimpleResource<>(SVG.getFromInputStream(source));
            } catch (SVGParseException e) {
                throw new IOException("Cannot load SVG from stream", e);
            }
        }
    }

    private static class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
        @Override
        public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
            Picture picture = toTranscode.get().renderToPicture();
            return new SimpleResource<>(new PictureDrawable(picture));
        }
    }
}
