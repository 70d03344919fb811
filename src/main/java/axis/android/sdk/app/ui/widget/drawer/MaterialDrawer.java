package axis.android.sdk.app.ui.widget.drawer;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import axis.android.sdk.service.model.NavEntry;
import axis.android.sdk.service.model.Navigation;

import com.mikepenz.fastadapter.utils.DefaultIdDistributor;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the navigation drawer from the app config's navigation: the header entries as level-1
 * rows (their children two to a row in a grid), then the account entries, then the footer
 * entries. Every row carries its page path as its tag.
 */
public class MaterialDrawer {
    /**
     * A drawer row's view takes its item's identifier as its view id. The adapters' own identifiers
     * (-2, -3 ...) become the small view ids that View.generateViewId also hands out, for example
     * to a page's season pager, whose fragments would then land in the drawer; identifiers from
     * this base stay clear of both those and the resource ids.
     */
    private static final long IDENTIFIER_BASE = 0x70000000L;
    private long nextIdentifier = IDENTIFIER_BASE;
    private final Navigation navigation;
    private final boolean isSignInRequired;
    @LayoutRes
    private final int headerLayout;
    private final List<IDrawerItem> drawerItems = new ArrayList<>();

    public MaterialDrawer(@NonNull Navigation navigation, Context context, boolean isSignInRequired, @LayoutRes int headerLayout) {
        this.navigation = navigation;
        this.isSignInRequired = isSignInRequired;
        this.headerLayout = headerLayout;
        setupDefaultNavigation(context);
    }

    /**
     * The account entries are shown only where the program asks users to sign in.
     */
    protected void setupDefaultNavigation(Context context) {
        addHeader();
        if (isSignInRequired) {
            addAccount();
        }
        addFooter();
    }

    protected void addHeader() {
        if (navigation.getHeader() == null) {
            return;
        }
        for (NavEntry navEntry : navigation.getHeader()) {
            drawerItems.add(new PrimaryDrawerItem().withName(navEntry.getLabel()).withTag(navEntry.getPath())
                    .withLevel(1).withSelectable(false));
            List<NavEntry> children = navEntry.getChildren();
            if (children != null) {
                // Children go two to a grid row; an odd last child leaves the second column empty.
                for (int i = 0; i < children.size(); i += 2) {
                    drawerItems.add(new CustomSubDrawerItem(children.get(i),
                            i + 1 < children.size() ? children.get(i + 1) : null));
                }
            }
        }
    }

    protected void addAccount() {
        addSection(navigation.getAccount());
    }

    protected void addFooter() {
        addSection(navigation.getFooter());
    }

    /**
     * A divider, then the entry's children as level-2 rows, or the entry itself when it has none.
     */
    private void addSection(NavEntry section) {
        if (section == null) {
            return;
        }
        drawerItems.add(new DividerDrawerItem());
        List<NavEntry> entries = section.getChildren() != null ? section.getChildren() : Collections.singletonList(section);
        for (NavEntry navEntry : entries) {
            drawerItems.add(new SecondaryDrawerItem().withName(navEntry.getLabel()).withTag(navEntry.getPath())
                    .withLevel(2).withSelectable(false));
        }
    }

    public DrawerBuilder createDrawerBuilder(Activity activity, int position, Drawer.OnDrawerItemClickListener onDrawerItemClickListener) {
        DefaultIdDistributor<IDrawerItem> identifiers = new DefaultIdDistributor<IDrawerItem>() {
            @Override
            public long nextId(IDrawerItem item) {
                return nextIdentifier++;
            }
        };
        DrawerBuilder builder = new DrawerBuilder() {
            {
                mHeaderAdapter.withIdDistributor(identifiers);
                mItemAdapter.withIdDistributor(identifiers);
                mFooterAdapter.withIdDistributor(identifiers);
            }
        };
        return builder
                .withActivity(activity)
                .withDrawerGravity(position)
                .withHeader(headerLayout)
                .withOnDrawerItemClickListener(onDrawerItemClickListener)
                .addDrawerItems(drawerItems.toArray(new IDrawerItem[0]));
    }
}
