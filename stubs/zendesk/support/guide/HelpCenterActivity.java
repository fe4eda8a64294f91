// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// the help centre screen. There is no help centre to read from, so it is a plain screen saying
// that no articles are available (the sections asked for are listed).
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zendesk.configurations.Configuration;

public class HelpCenterActivity extends Activity {

    static final String EXTRA_SECTIONS = "zendesk.sections";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long[] sections = getIntent().getLongArrayExtra(EXTRA_SECTIONS);
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("Central de ajuda: nenhum artigo disponível."
                + (sections != null && sections.length > 0 ? "\n" + java.util.Arrays.toString(sections) : ""));
        setContentView(text);
    }

    public static class Builder implements Configuration {
        private boolean contactUsButtonVisible = true;
        private boolean showConversationsMenuButton = true;
        private boolean categoriesCollapsed;
        private List<Long> sectionIds = new ArrayList<>();

        public Builder withContactUsButtonVisible(boolean visible) {
            contactUsButtonVisible = visible;
            return this;
        }

        public Builder withShowConversationsMenuButton(boolean show) {
            showConversationsMenuButton = show;
            return this;
        }

        public Builder withCategoriesCollapsed(boolean collapsed) {
            categoriesCollapsed = collapsed;
            return this;
        }

        public Builder withArticlesForSectionIds(List<Long> sectionIds) {
            this.sectionIds = sectionIds;
            return this;
        }

        /**
         * The button, menu and collapse options set on this builder and the configurations passed
         * here are all ignored, and only the section ids reach the screen, whereas the SDK applies
         * these settings to its help centre.
         */
        public void show(Context context, Configuration... configurations) {
            long[] sections = new long[sectionIds.size()];
            for (int i = 0; i < sections.length; i++) sections[i] = sectionIds.get(i);
            Intent intent = new Intent(context, HelpCenterActivity.class).putExtra(EXTRA_SECTIONS, sections);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
