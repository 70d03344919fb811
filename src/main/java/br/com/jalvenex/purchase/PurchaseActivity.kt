/*
 * Hosts the purchase navigation graph. On creation it sets the layout, initializes SdkGateway with
 * this activity, finds the nav host, and inflates the purchase graph. It then adds a nullable
 * string argument "accountStatus" whose default comes from the launching intent. This lets the
 * graph's destinations read the status that InAppFragment converts in its onCreate.
 */
package br.com.jalvenex.purchase

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.fragment.NavHostFragment
import vending.bridge.SdkGateway
import br.com.jalvenex.databinding.ActivityPurchaseBinding
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject

class PurchaseActivity : AppCompatActivity() {

    private lateinit var navController: NavController
    private val purchaseHelper: SdkGateway by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityPurchaseBinding>(
            this, R.layout.activity_purchase
        )
        // The SDK is initialized before the graph is set, so it is ready when the first
        // destination is created.
        purchaseHelper.initialize(this)
        val navHostFragment: NavHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_purchase_fragment
        ) as NavHostFragment

        navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.purchase_navigation)
        // The default comes from the intent's extra, which may be null; setIsNullable(true) allows
        // that.
        val accountStatusArgument = NavArgument.Builder()
            .setType(NavType.StringType)
            .setDefaultValue(intent.getStringExtra("accountStatus"))
            .setIsNullable(true)
            .build()
        navGraph.addArgument("accountStatus", accountStatusArgument)
        // No start arguments are passed, so the added default is where destinations get
        // accountStatus.
        navController.setGraph(navGraph, null)
    }

    override fun onSupportNavigateUp(): Boolean {
        // If navigateUp finds nothing to pop it returns false, and the platform's default up
        // handling runs instead.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
