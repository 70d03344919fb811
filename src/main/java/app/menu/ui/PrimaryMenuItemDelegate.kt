/*
 * Inflates and binds the primary-level rows of the menu list; the adapter picks this delegate
 * through matches.
 */
package app.menu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import br.com.jalvenex.data.menu.MenuItemLevel
import br.com.jalvenex.data.menu.MenuItemModel
import br.com.jalvenex.databinding.MenuPrimaryItemBinding
import br.com.quarerio.android.R
import x.binding.BindingDelegateAdapter

/**
 * The drawer's top-level entries: the item's name; a tap on an enabled entry goes to [onClick].
 */
class PrimaryMenuItemDelegate(
    private val onClick: (MenuItemModel) -> Any?
) : BindingDelegateAdapter<MenuItemModel, MenuPrimaryItemBinding>() {

    /**
     * attachToParent is false because the RecyclerView adds the row itself.
     */
    override fun createBinding(parent: ViewGroup): MenuPrimaryItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.menu_primary_item, parent, false)

    override fun bindItem(item: MenuItemModel, binding: MenuPrimaryItemBinding) {
        binding.setObj(item)
        // The shared bindClick also sets the row's enabled state, so a recycled row never keeps a
        // listener from an enabled item.
        bindClick(binding.root, item, onClick)
    }

    /**
     * Items of any other level fall through to another delegate.
     */
    override fun matches(data: Any?): Boolean =
        data is MenuItemModel && data.level == MenuItemLevel.PRIMARY
}
