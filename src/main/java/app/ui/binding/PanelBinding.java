/*
 * Collects typed references to the views of a scrollable panel layout: a header image and title,
 * two guidelines, nine item rows and several included sections that are wrapped in their own
 * binding classes. inflate creates the layout from a resource id and passes its root to bind. bind
 * looks up each view by id in a fixed order, hands included sections to the matching binding
 * class's bind method and passes everything to the constructor. A missing view aborts bind with an
 * exception, so bind never returns a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.util.ViewFinder;

/**
 * View binding for a scrollable layout with a header, included sections and nine item rows.
 */
public final class PanelBinding {
    
    /**
     * Root of the inflated layout; bind casts the given root view to ConstraintLayout, so a root
     * of another type throws ClassCastException there.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    
    // Header section
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView headerImage;
    /**
     * Included section: bind finds its view by id and stores what EmptyStateBindingBase.bind
     * returns for it.
     */
    @NonNull
    public final EmptyStateBindingBase emptyState;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ItemCardBinding2 searchBinding;
    @NonNull
    public final CardSectionBinding cardSection;
    /**
     * Guidelines draw nothing, yet bind treats both as required lookups like any visible view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuide;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuide;
    
    // Item rows
    @NonNull
    public final TextView item1Text;
    /**
     * Each of the nine rows keeps four views in the same order, text, icon, layout and title,
     * which is also the order bind looks them up in; row 7 adds item7Content, and row 8 types its
     * title as AppCompatTextView.
     */
    @NonNull
    public final ImageView item1Icon;
    @NonNull
    public final ConstraintLayout item1Layout;
    @NonNull
    public final TextView item1Title;
    @NonNull
    public final TextView item2Text;
    @NonNull
    public final ImageView item2Icon;
    @NonNull
    public final ConstraintLayout item2Layout;
    @NonNull
    public final TextView item2Title;
    @NonNull
    public final TextView item3Text;
    @NonNull
    public final ImageView item3Icon;
    @NonNull
    public final ConstraintLayout item3Layout;
    @NonNull
    public final TextView item3Title;
    @NonNull
    public final TextView item4Text;
    @NonNull
    public final ImageView item4Icon;
    @NonNull
    public final ConstraintLayout item4Layout;
    @NonNull
    public final TextView item4Title;
    @NonNull
    public final TextView item5Text;
    @NonNull
    public final ImageView item5Icon;
    @NonNull
    public final ConstraintLayout item5Layout;
    @NonNull
    public final TextView item5Title;
    /**
     * Included row section that bind looks up between rows 5 and 6, matching its place in the
     * field order.
     */
    @NonNull
    public final RowIncludeBinding rowInclude;
    @NonNull
    public final TextView item6Text;
    @NonNull
    public final ImageView item6Icon;
    @NonNull
    public final ConstraintLayout item6Layout;
    @NonNull
    public final TextView item6Title;
    @NonNull
    public final TextView item7Text;
    @NonNull
    public final ImageView item7Icon;
    @NonNull
    public final ConstraintLayout item7Layout;
    /**
     * Only row 7 has this extra layout; the other rows expose four views each.
     */
    @NonNull
    public final ConstraintLayout item7Content;
    @NonNull
    public final TextView item7Title;
    @NonNull
    public final TextView item8Text;
    @NonNull
    public final ImageView item8Icon;
    @NonNull
    public final ConstraintLayout item8Layout;
    /**
     * Typed AppCompatTextView, unlike the other row titles, so the lookup for this id is checked
     * against that narrower type.
     */
    @NonNull
    public final AppCompatTextView item8Title;
    @NonNull
    public final TextView item9Text;
    @NonNull
    public final ImageView item9Icon;
    @NonNull
    public final ConstraintLayout item9Layout;
    @NonNull
    public final TextView item9Title;
    
    /**
     * headerBinding and filterBinding wrap included sections; bind builds them by passing the
     * found view to EmojiCardBinding.bind and ListItemBinding2.bind.
     */
    @NonNull
    public final EmojiCardBinding headerBinding;
    @NonNull
    public final ListItemBinding2 filterBinding;
    
    // Scroll view
    @NonNull
    public final ScrollView scrollView;
    
    // Bottom bar
    @NonNull
    public final LoadMoreBinding loadMoreBinding;
    
    /**
     * Stores the given references without checks; the non-null contract holds for instances made
     * by bind, which throws before reaching here when a view is missing. Arguments are positional
     * and many share a type, so swapping two TextView or ImageView arguments still compiles but
     * puts views in the wrong fields.
     */
    public PanelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout container,
            @NonNull ImageView headerImage,
            @NonNull EmptyStateBindingBase emptyState,
            @NonNull TextView titleText,
            @NonNull ItemCardBinding2 searchBinding,
            @NonNull CardSectionBinding cardSection,
            @NonNull androidx.constraintlayout.widget.Guideline startGuide,
            @NonNull androidx.constraintlayout.widget.Guideline endGuide,
            @NonNull TextView item1Text,
            @NonNull ImageView item1Icon,
            @NonNull ConstraintLayout item1Layout,
            @NonNull TextView item1Title,
            @NonNull TextView item2Text,
            @NonNull ImageView item2Icon,
            @NonNull ConstraintLayout item2Layout,
            @NonNull TextView item2Title,
            @NonNull TextView item3Text,
            @NonNull ImageView item3Icon,
            @NonNull ConstraintLayout item3Layout,
            @NonNull TextView item3Title,
            @NonNull TextView item4Text,
            @NonNull ImageView item4Icon,
            @NonNull ConstraintLayout item4Layout,
            @NonNull TextView item4Title,
            @NonNull TextView item5Text,
            @NonNull ImageView item5Icon,
            @NonNull ConstraintLayout item5Layout,
            @NonNull TextView item5Title,
            @NonNull RowIncludeBinding rowInclude,
            @NonNull TextView item6Text,
            @NonNull ImageView item6Icon,
            @NonNull ConstraintLayout item6Layout,
            @NonNull TextView item6Title,
            @NonNull TextView item7Text,
            @NonNull ImageView item7Icon,
            @NonNull ConstraintLayout item7Layout,
            @NonNull ConstraintLayout item7Content,
            @NonNull TextView item7Title,
            @NonNull TextView item8Text,
            @NonNull ImageView item8Icon,
            @NonNull ConstraintLayout item8Layout,
            @NonNull AppCompatTextView item8Title,
            @NonNull TextView item9Text,
            @NonNull ImageView item9Icon,
            @NonNull ConstraintLayout item9Layout,
            @NonNull TextView item9Title,
            @NonNull EmojiCardBinding headerBinding,
            @NonNull ListItemBinding2 filterBinding,
            @NonNull ScrollView scrollView,
            @NonNull LoadMoreBinding loadMoreBinding) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.headerImage = headerImage;
        this.emptyState = emptyState;
        this.titleText = titleText;
        this.searchBinding = searchBinding;
        this.cardSection = cardSection;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.item1Text = item1Text;
        this.item1Icon = item1Icon;
        this.item1Layout = item1Layout;
        this.item1Title = item1Title;
        this.item2Text = item2Text;
        this.item2Icon = item2Icon;
        this.item2Layout = item2Layout;
        this.item2Title = item2Title;
        this.item3Text = item3Text;
        this.item3Icon = item3Icon;
        this.item3Layout = item3Layout;
        this.item3Title = item3Title;
        this.item4Text = item4Text;
        this.item4Icon = item4Icon;
        this.item4Layout = item4Layout;
        this.item4Title = item4Title;
        this.item5Text = item5Text;
        this.item5Icon = item5Icon;
        this.item5Layout = item5Layout;
        this.item5Title = item5Title;
        this.rowInclude = rowInclude;
        this.item6Text = item6Text;
        this.item6Icon = item6Icon;
        this.item6Layout = item6Layout;
        this.item6Title = item6Title;
        this.item7Text = item7Text;
        this.item7Icon = item7Icon;
        this.item7Layout = item7Layout;
        this.item7Content = item7Content;
        this.item7Title = item7Title;
        this.item8Text = item8Text;
        this.item8Icon = item8Icon;
        this.item8Layout = item8Layout;
        this.item8Title = item8Title;
        this.item9Text = item9Text;
        this.item9Icon = item9Icon;
        this.item9Layout = item9Layout;
        this.item9Title = item9Title;
        this.headerBinding = headerBinding;
        this.filterBinding = filterBinding;
        this.scrollView = scrollView;
        this.loadMoreBinding = loadMoreBinding;
    }
    
    /**
     * Inflates a new instance of PanelBinding from a layout inflater.
     */
    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflates a new instance of PanelBinding from a layout inflater, optionally attaching to parent.
     */
    @NonNull
    public static PanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself, which bind needs;
        // a non-null parent still supplies layout params for it.
        View root = inflater.inflate(2131558607, parent, false);
        // Attaching is done here instead of by the inflater; when attachToParent is true the
        // parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so the returned binding wraps the same root view that was
        // added to parent.
        return bind(root);
    }
    
    /**
     * Binds the layout to the given root view.
     */
    @NonNull
    public static PanelBinding bind(@NonNull View root) {
        // One id variable is reused for every lookup; bind stops at the first missing view in this
        // order, so views after it are never checked.
        int id;
        
        // Unlike in LoadingBinding and VideoPlayerBinding3, container here is a separate child
        // found by id, not the root itself.
        id = 2131361868;
        ConstraintLayout container = findViewById(root, id);
        
        id = 2131362126;
        ImageView headerImage = findViewById(root, id);
        
        id = 2131362434;
        // Included sections are fetched as plain View, so no cast is applied here; what the view
        // must be is left to EmptyStateBindingBase.bind.
        View emptyStateView = findViewById(root, id);
        EmptyStateBindingBase emptyState = EmptyStateBindingBase.bind(emptyStateView);
        
        id = 2131362456;
        TextView titleText = findViewById(root, id);
        
        id = 2131362565;
        View searchBindingView = findViewById(root, id);
        ItemCardBinding2 searchBinding = ItemCardBinding2.bind(searchBindingView);
        
        id = 2131362584;
        View cardSectionView = findViewById(root, id);
        CardSectionBinding cardSection = CardSectionBinding.bind(cardSectionView);
        
        id = 2131362800;
        // The helper's result is cast to Guideline at this assignment, so a view of another type
        // under this id throws ClassCastException here.
        androidx.constraintlayout.widget.Guideline startGuide = findViewById(root, id);
        
        id = 2131362801;
        androidx.constraintlayout.widget.Guideline endGuide = findViewById(root, id);
        
        // Item row 1
        id = 2131362818;
        // Each row is read as text, icon, layout, title; the declared local type decides which
        // cast is applied to each result.
        TextView item1Text = findViewById(root, id);
        id = 2131362819;
        ImageView item1Icon = findViewById(root, id);
        id = 2131362820;
        ConstraintLayout item1Layout = findViewById(root, id);
        id = 2131362821;
        TextView item1Title = findViewById(root, id);
        
        // Item row 2
        id = 2131362822;
        TextView item2Text = findViewById(root, id);
        id = 2131362823;
        ImageView item2Icon = findViewById(root, id);
        id = 2131362824;
        ConstraintLayout item2Layout = findViewById(root, id);
        id = 2131362825;
        TextView item2Title = findViewById(root, id);
        
        // Item row 3
        id = 2131362826;
        TextView item3Text = findViewById(root, id);
        id = 2131362827;
        ImageView item3Icon = findViewById(root, id);
        id = 2131362828;
        ConstraintLayout item3Layout = findViewById(root, id);
        id = 2131362829;
        TextView item3Title = findViewById(root, id);
        
        // Item row 4
        id = 2131362830;
        TextView item4Text = findViewById(root, id);
        id = 2131362831;
        ImageView item4Icon = findViewById(root, id);
        id = 2131362832;
        ConstraintLayout item4Layout = findViewById(root, id);
        id = 2131362833;
        TextView item4Title = findViewById(root, id);
        
        // Item row 5
        id = 2131362834;
        TextView item5Text = findViewById(root, id);
        id = 2131362835;
        ImageView item5Icon = findViewById(root, id);
        id = 2131362836;
        ConstraintLayout item5Layout = findViewById(root, id);
        id = 2131362837;
        TextView item5Title = findViewById(root, id);
        
        id = 2131362838;
        // The included row section is read between rows 5 and 6, in the same order as the fields
        // and constructor arguments.
        View rowIncludeView = findViewById(root, id);
        RowIncludeBinding rowInclude = RowIncludeBinding.bind(rowIncludeView);
        
        // Item row 6
        id = 2131362839;
        TextView item6Text = findViewById(root, id);
        id = 2131362840;
        ImageView item6Icon = findViewById(root, id);
        id = 2131362841;
        ConstraintLayout item6Layout = findViewById(root, id);
        id = 2131362842;
        TextView item6Title = findViewById(root, id);
        
        // Item row 7
        id = 2131362843;
        TextView item7Text = findViewById(root, id);
        id = 2131362844;
        ImageView item7Icon = findViewById(root, id);
        id = 2131362845;
        ConstraintLayout item7Layout = findViewById(root, id);
        id = 2131362846;
        // Row 7's extra layout is read between its layout and its title, the same position it
        // takes in the constructor.
        ConstraintLayout item7Content = findViewById(root, id);
        id = 2131362847;
        TextView item7Title = findViewById(root, id);
        
        // Item row 8
        id = 2131362848;
        TextView item8Text = findViewById(root, id);
        id = 2131362849;
        ImageView item8Icon = findViewById(root, id);
        id = 2131362850;
        ConstraintLayout item8Layout = findViewById(root, id);
        id = 2131362851;
        // Declared as AppCompatTextView, so this lookup demands that narrower type rather than any
        // TextView.
        AppCompatTextView item8Title = findViewById(root, id);
        
        // Item row 9
        id = 2131362852;
        TextView item9Text = findViewById(root, id);
        id = 2131362853;
        ImageView item9Icon = findViewById(root, id);
        id = 2131362854;
        ConstraintLayout item9Layout = findViewById(root, id);
        id = 2131362855;
        TextView item9Title = findViewById(root, id);
        
        id = 2131363042;
        // Found as a plain View and turned into a nested binding by EmojiCardBinding.bind, in the
        // same way as the other included sections.
        View headerBindingView = findViewById(root, id);
        EmojiCardBinding headerBinding = EmojiCardBinding.bind(headerBindingView);
        
        id = 2131363064;
        View filterBindingView = findViewById(root, id);
        ListItemBinding2 filterBinding = ListItemBinding2.bind(filterBindingView);
        
        id = 2131363529;
        // The scroll view is a child found by id, not the root; the root must still be a
        // ConstraintLayout.
        ScrollView scrollView = findViewById(root, id);
        
        id = 2131363588;
        View loadMoreBindingView = findViewById(root, id);
        LoadMoreBinding loadMoreBinding = LoadMoreBinding.bind(loadMoreBindingView);
        
        // The root is cast to ConstraintLayout only here, after every lookup, so a wrong root type
        // is reported only once all child views were found.
        return new PanelBinding(
                (ConstraintLayout) root,
                container,
                headerImage,
                emptyState,
                titleText,
                searchBinding,
                cardSection,
                startGuide,
                endGuide,
                item1Text,
                item1Icon,
                item1Layout,
                item1Title,
                item2Text,
                item2Icon,
                item2Layout,
                item2Title,
                item3Text,
                item3Icon,
                item3Layout,
                item3Title,
                item4Text,
                item4Icon,
                item4Layout,
                item4Title,
                item5Text,
                item5Icon,
                item5Layout,
                item5Title,
                rowInclude,
                item6Text,
                item6Icon,
                item6Layout,
                item6Title,
                item7Text,
                item7Icon,
                item7Layout,
                item7Content,
                item7Title,
                item8Text,
                item8Icon,
                item8Layout,
                item8Title,
                item9Text,
                item9Icon,
                item9Layout,
                item9Title,
                headerBinding,
                filterBinding,
                scrollView,
                loadMoreBinding
        );
    }
    
    /**
     * Finds a required child view, failing with its resource name if it is missing.
     */
    @NonNull
    private static <T extends View> T findViewById(@NonNull View root, int id) {
        // Delegates the search to ViewFinder and treats null as missing; the message turns the id
        // into its resource name through the root's Resources.
        View view = ViewFinder.findViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " +
                root.getResources().getResourceName(id));
        }
        // The cast to T is unchecked and erased, so a wrong type surfaces as ClassCastException at
        // the caller's assignment, and a caller that assigns to View gets no type check at all.
        @SuppressWarnings("unchecked")
        T typedView = (T) view;
        return typedView;
    }
    
    /**
     * Returns the same object as the rootLayout field.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
