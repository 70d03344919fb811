/*
 * Shows the navigation drawer: a two-column grid of collapsible menu sections, a header with
 * either a sign-in button or the current profile, and a footer with terms and version text. Four
 * LiveData streams feed it, and each observer is handed this fragment. showMenu rebuilds the whole
 * section list from a MenuModel, and showProfile updates the header and the profile-switch action.
 * The header view fields live only between onViewCreated and onDestroyView. The adapter must be
 * assigned in onViewCreated before showMenu runs.
 */
package br.com.jalvenex.navigation.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.account2.AccountLocalStore
import app.analytics.EventTracker
import app.navigation.menu.LoginStateObserver
import app.navigation.menu.MenuItemClickHandler
import app.navigation.menu.MenuStateObserver
import app.navigation.menu.ProfileStateObserver
import app.navigation.menu.ProfilesButtonObserver
import app.navigation.menu.TermsClickListener
import app.menu.ui.MenuDividerDecoration
import app.menu.ui.PrimaryMenuItemDelegate
import app.menu.ui.SecondaryMenuItemDelegate
import br.com.jalvenex.data.menu.MenuItemLevel
import br.com.jalvenex.data.menu.MenuItemModel
import br.com.jalvenex.data.menu.model.MenuModel
import br.com.jalvenex.data.model.Profile
import br.com.jalvenex.databinding.FragmentNavigationMenuBinding
import br.com.jalvenex.login.LoginViewModel
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.ViewUtils
import app.sections.CollapsibleSection
import app.sections.ItemListSection
import app.sections.Section
import app.sections.SectionAdapter

class NavigationMenuFragment : Fragment() {

    /**
     * Assigned in onViewCreated; showMenu touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SectionAdapter

    val menuViewModel: NavigationMenuViewModel by viewModel<NavigationMenuViewModel>()
    val loginViewModel: LoginViewModel by sharedViewModel<LoginViewModel>()
    val menuService: AccountLocalStore by inject<AccountLocalStore>()
    val navigator: EventTracker by inject<EventTracker>()

    /**
     * Inflated by the delegate; its root is the view onCreateView returns.
     */
    val viewDataBinding: FragmentNavigationMenuBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Header views cached for the observers; nullable so they can be dropped with the view, which
     * is why showProfile uses safe calls.
     */
    @JvmField var loginButton: MaterialButton? = null
    @JvmField var nameText: TextView? = null
    @JvmField var avatarImage: ImageView? = null
    @JvmField var switchProfileButton: MaterialButton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewDataBinding.root
    }

    override fun onDestroyView() {
        // Released before super so the fragment holds no destroyed views; later safe calls on them
        // do nothing.
        loginButton = null
        nameText = null
        avatarImage = null
        switchProfileButton = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = SectionAdapter()

        val recycler = viewDataBinding.navMenuList

        recycler.adapter = adapter
        recycler.setHasFixedSize(true)
        recycler.isNestedScrollingEnabled = false
        // The adapter supplies its own item decoration alongside any per-section ones added in
        // showMenu.
        recycler.addItemDecoration(adapter.helper)

        // Span sizes come from the adapter's lookup, and the grid's count of 2 is copied into the
        // adapter so each section's spanCount is resolved against it.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = adapter.delegate
        adapter.spanCount = layoutManager.spanCount
        adapter.headers.values.clear()
        recycler.layoutManager = layoutManager

        loginButton = viewDataBinding.includedNavHeader.signInBtn
        nameText = viewDataBinding.includedNavHeader.tvName
        avatarImage = viewDataBinding.includedNavHeader.ivAvatar
        switchProfileButton = viewDataBinding.includedNavHeader.changeProfile

        // The terms text gets a listener that receives this fragment.
        viewDataBinding.includedFooter.policyText.setOnClickListener(TermsClickListener(this))

        viewDataBinding.includedFooter.footerText.text = getString(
            R.string.version_title,
            getString(R.string.app_version)
        )

        // All four observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed, in step with the nulled header fields.
        menuViewModel.menu.observe(
            viewLifecycleOwner,
            MenuStateObserver(
                this
            )
        )
        menuViewModel.profile.observe(
            viewLifecycleOwner,
            ProfileStateObserver(this)
        )
        menuService.getAccount().observe(
            viewLifecycleOwner,
            ProfilesButtonObserver(this)
        )
        menuViewModel.kidMode.observe(
            viewLifecycleOwner,
            LoginStateObserver(
                this
            )
        )
    }

    /**
     * Recursively turns a menu item and its children into nested collapsible sections, changing
     * the item models in place. Depth 0 keeps the item's level; any deeper item becomes SECONDARY.
     * For A → B → C, A gets span 1, while B and C are first built with 1 and then set to 2 by
     * their parent. An item with null children becomes a leaf section.
     */
    fun buildItemTree(item: MenuItemModel, depth: Int): Section {
        if (depth > 0) {
            item.level = MenuItemLevel.SECONDARY
        }
        val section = CollapsibleSection(item, true)
        section.spanCount = 1
        item.children?.forEach { child ->
            child.apply {
                val sectionChild = buildItemTree(this, depth + 1)
                sectionChild.spanCount = 2
                section.addSection(sectionChild)
            }
        }
        return section
    }

    /**
     * Switches the header to the signed-in look even when profile is null. In that case it shows
     * the hello string, loads the avatar with a null URL and attaches no switch listener here.
     */
    fun showProfile(profile: Profile?) {
        loginButton?.visibility = View.GONE
        nameText?.visibility = View.VISIBLE
        avatarImage?.visibility = View.VISIBLE

        nameText?.text = profile?.name ?: getString(R.string.hello)
        avatarImage?.let {
            ViewUtils.loadCircleImage(
                it,
                profile?.avatarUrl
            )
        }
        if (profile != null) {
            switchProfileButton?.also {
                ViewUtils.setClickListener(
                    it
                ) { _ ->
                    // Tracks the profile selection screen and the switch event
                    val bundle = Bundle()
                    // Screen view for the profile chooser, tagged with values read from
                    // menuService.
                    bundle.putString("tipo_login", menuService.getSessionToken())
                    bundle.putString("operadora", menuService.getUserName())
                    navigator.logScreenView(
                        requireActivity(),
                        "login",
                        "/login/escolher-perfil",
                        bundle
                    )

                    val firebaseTracker = navigator.firebase
                    val eventBundle = Bundle()
                    // Screen class and name are cut to 100 characters before logging.
                    eventBundle.putString("screenClass", firebaseTracker.truncate(firebaseTracker.screenClass, 100))
                    eventBundle.putString("screenName", firebaseTracker.truncate(firebaseTracker.screenName, 100))
                    eventBundle.putString("event_category", "configurar perfil")
                    eventBundle.putString("event_action", "clicou")
                    eventBundle.putString("event_label", "mudar perfil")
                    eventBundle.putString("chromecast", firebaseTracker.castState)
                    firebaseTracker.analytics.logEvent("switch_profile", eventBundle)

                    // Opens profile selection with the captured profile's kidMode and then closes
                    // the drawer. The cast throws ClassCastException if the host activity is not
                    // MainActivity.
                    findNavController().navigate(
                        R.id.global_action_nav_select_profile,
                        bundleOf(
                            "isCurrentKid" to profile.kidMode
                        )
                    )
                    (requireActivity() as MainActivity).closeDrawer()
                }
            }
        }
    }

    fun showMenu(menu: MenuModel) {
        // Clearing sections and binders first keeps repeated menu emissions from stacking
        // duplicates.
        adapter.removeAllSections()
        adapter.clearBinders()

        // Section order is: top-level trees, then account header, account children and footer,
        // each added in that sequence.
        menu.menu.forEach { model ->
            adapter.addSection(
                buildItemTree(
                    model,
                    0
                )
            )
        }

        // Each binder gets its own click handler instance bound to this fragment.
        adapter.binders.addAll(
            listOf(
                PrimaryMenuItemDelegate(
                    MenuItemClickHandler(this)
                ),
                SecondaryMenuItemDelegate(
                    MenuItemClickHandler(
                        this
                    )
                )
            )
        )

        menu.account?.apply {
            // The account header appears only with a non-empty name, and its header item is
            // disabled.
            if (!name.isNullOrEmpty()) {
                CollapsibleSection(this, true).apply {
                    spanCount = 1
                    header.item.enabled = false
                    adapter.addSection(this)
                }
            }
        }

        // Runs regardless of the name check, so children can show without a header. Six children
        // give span 2, while five give 1.
        menu.account?.children?.let { children ->
            ItemListSection<MenuItemModel>().apply {
                children.forEach {
                    it.level = MenuItemLevel.SECONDARY
                }
                addAll(children)
                spanCount = if (children.size > 5) {
                    2
                } else {
                    1
                }
                adapter.addSection(this)
            }
        }

        // Footer items are forced to SECONDARY and then placed in one list with a divider
        // decoration.
        menu.footer
            .also {
                it.forEach { item ->
                    item.level = MenuItemLevel.SECONDARY
                }
            }
            .let { footerItems ->
                ItemListSection<MenuItemModel>().apply {
                    addAll(footerItems)
                    spanCount = 1
                    addDecoration(
                        MenuDividerDecoration(
                            adapter,
                            requireContext()
                        )
                    )
                    adapter.addSection(this)
                }
            }
        // The loading view is hidden only once the full list has been built.
        viewDataBinding.navMenuList.visibility = View.VISIBLE
        viewDataBinding.includedLoading.visibility = View.GONE
    }
}
