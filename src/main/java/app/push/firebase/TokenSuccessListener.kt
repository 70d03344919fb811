package app.push.firebase

import br.com.jalvenex.notification.firebase.NotificationFirebaseMessagingService
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult

/** Hands the device's current push token to the marketing-cloud channel. */
class TokenSuccessListener(
    private val service: NotificationFirebaseMessagingService
) : OnSuccessListener<InstanceIdResult> {

    override fun onSuccess(result: InstanceIdResult) {
        service.pushService.setPushToken(result.token)
    }
}
