package app.menu.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import br.com.jalvenex.data.menu.MenuItemLevel
import br.com.jalvenex.data.menu.MenuItemModel
import br.com.jalvenex.databinding.MenuSecondaryItemBinding
import br.com.quarerio.android.R
import x.binding.BindingDelegateAdapter

/**
 * The drawer's nested, account and footer entries: the item's name; a tap on an enabled entry goes
 * to [onClick].
 */
class SecondaryMenuItemDelegate(
    private val onClick: (MenuItemModel) -> Any?
) : BindingDelegateAdapter<MenuItemModel, MenuSecondaryItemBinding>() {

    override fun createBinding(parent: ViewGroup): MenuSecondaryItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.menu_secondary_item, parent, false)

    override fun bindItem(item: MenuItemModel, binding: MenuSecondaryItemBinding) {
        binding.setObj(item)
        bindClick(binding.root, item, onClick)
    }

    override fun matches(data: Any?): Boolean =
        data is MenuItemModel && data.level == MenuItemLevel.SECONDARY
}

/** Disabled entries (the account header) show but take no taps. */
internal fun bindClick(view: View, item: MenuItemModel, onClick: (MenuItemModel) -> Any?) {
    view.isEnabled = item.enabled
    view.setOnClickListener(if (item.enabled) View.OnClickListener { onClick(item) } else null)
}
