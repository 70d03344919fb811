/*
 * Opens Cast route dialogs from a context. It unwraps the context to find the hosting
 * FragmentActivity, then shows the controller dialog when a selected route is neither default nor
 * Bluetooth and matches the selector, and the chooser dialog otherwise. Each dialog is added under
 * a fixed fragment tag so a second open is refused. The selector starts empty, and setSelector
 * registers the router callback only while the selector is non-empty. The callback holds the
 * launcher weakly and removes itself from the router on the first provider or route event after
 * the launcher has been collected.
 */
package com.bitmovin.player.cast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class CastDialogLauncher {
   /**
    * Kept from construction; showDialog needs it to lead to a FragmentActivity that is not
    * finishing.
    */
   private final Context context;
   private final CastDialogLauncher.WeakRouterCallback routerCallback;
   private final MediaRouter router;
   /**
    * Starts as MediaRouteSelector.EMPTY, so no router callback is registered until setSelector
    * receives a non-empty selector.
    */
   private MediaRouteSelector selector;
   private MediaRouteDialogFactory dialogFactory;

   public CastDialogLauncher(Context context) {
      this.context = context;
      // The router comes from MediaRouter.getInstance, so it is the shared router for this process
      // rather than one owned by the launcher.
      MediaRouter mediaRouter = MediaRouter.getInstance(this.context);
      this.router = mediaRouter;
      this.selector = MediaRouteSelector.EMPTY;
      MediaRouteDialogFactory defaultFactory = MediaRouteDialogFactory.getDefault();
      this.dialogFactory = defaultFactory;
      // Created once and reused, so removeCallback in setSelector removes the same object that
      // addCallback registered.
      this.routerCallback = new CastDialogLauncher.WeakRouterCallback(this);
   }

   // Unwraps the context until an Activity is found
   private final Activity getActivity() {
      // Walks base contexts until it reaches one that is not a ContextWrapper; if no Activity
      // turns up on the way, the method returns null.
      for(Context current = this.context; current instanceof ContextWrapper; current = ((ContextWrapper)current).getBaseContext()) {
         if (current instanceof Activity) {
            return (Activity)current;
         }
      }

      return null;
   }

   private final FragmentManager getFragmentManager() {
      Activity activity = this.getActivity();
      // A null activity or a plain Activity fails this check, so showDialog then throws its
      // FragmentActivity error.
      if (activity instanceof FragmentActivity) {
         FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
         if (fragmentManager != null) {
            return fragmentManager;
         }
      }

      return null;
   }

   // Shows the controller dialog for a selected cast route, otherwise the route chooser.
   // Returns false if the dialog is already shown.
   public final boolean showDialog() {
      Context currentContext = this.context;
      // Only a context that is itself an Activity is checked here; a finishing activity reached
      // through a wrapper passes this test.
      if (currentContext instanceof Activity && ((Activity)currentContext).isFinishing()) {
         String message = "Invalid Context! Ensure to call BitmovinCastManager.getInstance().updateContext(\u2026) before";
         throw new IllegalStateException(message.toString());
      } else {
         FragmentManager fragmentManager;
         if ((fragmentManager = this.getFragmentManager()) == null) {
            throw new IllegalStateException("The activity must be a subclass of FragmentActivity");
         } else {
            MediaRouter.RouteInfo selectedRoute = this.router.getSelectedRoute();
            // For example, a selected cast device that matches the selector opens the controller,
            // while the phone's own default route or a Bluetooth speaker opens the chooser.
            if (!selectedRoute.isDefaultOrBluetooth() && selectedRoute.matchesSelector(this.selector)) {
               // Looking up the tag stops a second call from stacking another controller dialog on
               // top of one that is already showing.
               if (fragmentManager.findFragmentByTag("MediaRouteControllerDialogFragment") != null) {
                  return false;
               }

               Objects.requireNonNull(this.dialogFactory);
               DialogFragment controllerDialog = this.dialogFactory.onCreateControllerDialogFragment();
               controllerDialog.show(fragmentManager, "MediaRouteControllerDialogFragment");
            } else {
               if (fragmentManager.findFragmentByTag("MediaRouteChooserDialogFragment") != null) {
                  return false;
               }

               Objects.requireNonNull(this.dialogFactory);
               MediaRouteChooserDialogFragment chooserDialog = this.dialogFactory.onCreateChooserDialogFragment();
               // The chooser lists only routes that match the current selector, which may still be
               // EMPTY if setSelector was never called.
               chooserDialog.setRouteSelector(this.selector);
               chooserDialog.show(fragmentManager, "MediaRouteChooserDialogFragment");
            }

            // True means show was called; show commits a fragment transaction, so the dialog
            // appears once that transaction runs.
            return true;
         }
      }
   }

   public final void setSelector(MediaRouteSelector selector) {
      // Equal selectors skip both router calls, so repeated calls with the same selector do not
      // register the callback again; the new selector must not be null.
      if (!Objects.equals(this.selector, selector)) {
         MediaRouteSelector currentSelector = this.selector;
         // The callback was registered only while the old selector was non-empty, so it is removed
         // only in that case.
         if (!currentSelector.isEmpty()) {
            this.router.removeCallback(this.routerCallback);
         }

         if (!selector.isEmpty()) {
            // Flags 0 registers the callback without extra flags such as active scanning.
            this.router.addCallback(selector, this.routerCallback, 0);
         }

         this.selector = selector;
      }

   }

   // Holds the launcher weakly and unregisters itself once the launcher is gone
   public static final class WeakRouterCallback extends MediaRouter.Callback {
      /**
       * Weak so that the shared router, which outlives any launcher, does not keep the launcher
       * alive through this callback.
       */
      private final WeakReference<CastDialogLauncher> routerRef;

      private final void unregisterIfCollected(MediaRouter router) {
         // Runs only when an event arrives, so a collected launcher's callback stays registered
         // until the router next reports a provider or route change.
         if (this.routerRef.get() == null) {
            router.removeCallback(this);
         }

      }

      /**
       * Each provider and route override does the same thing: it only checks whether the launcher
       * has been collected.
       */
      @Override
      public void onProviderAdded(MediaRouter router, MediaRouter.ProviderInfo provider) {
         this.unregisterIfCollected(router);
      }

      @Override
      public void onProviderChanged(MediaRouter router, MediaRouter.ProviderInfo provider) {
         this.unregisterIfCollected(router);
      }

      @Override
      public void onProviderRemoved(MediaRouter router, MediaRouter.ProviderInfo provider) {
         this.unregisterIfCollected(router);
      }

      @Override
      public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
         this.unregisterIfCollected(router);
      }

      @Override
      public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info) {
         this.unregisterIfCollected(router);
      }

      @Override
      public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
         this.unregisterIfCollected(router);
      }

      public WeakRouterCallback(CastDialogLauncher handler) {
         super();
         this.routerRef = new WeakReference<>(handler);
      }
   }
}
