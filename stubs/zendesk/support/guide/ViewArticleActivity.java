// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// the article screen. There is no help centre to read from, so it is a plain screen saying that
// the article is not available.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.configurations.Configuration;

public class ViewArticleActivity extends Activity {

    static final String EXTRA_ARTICLE = "zendesk.article";

    public static Builder builder() {
        return new Builder(-1L);
    }

    public static Builder builder(long articleId) {
        return new Builder(articleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long article = getIntent().getLongExtra(EXTRA_ARTICLE, -1L);
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("Artigo indisponível" + (article >= 0 ? " (" + article + ")" : "") + ".");
        setContentView(text);
    }

    public static class Builder implements Configuration {
        private final long articleId;
        private boolean contactUsButtonVisible = true;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        public Builder withContactUsButtonVisible(boolean visible) {
            contactUsButtonVisible = visible;
            return this;
        }

        public Configuration config() {
            return this;
        }

        /**
         * The contact-us option and the configurations passed here are ignored and only the
         * article id is sent, unlike the SDK, which applies them to its article screen.
         */
        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, ViewArticleActivity.class).putExtra(EXTRA_ARTICLE, articleId);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
