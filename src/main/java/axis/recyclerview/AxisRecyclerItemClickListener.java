/*
 * Turns taps on RecyclerView rows into a stream of the tapped row's data binding. Every
 * intercepted touch over a child view is fed to a GestureDetector that reports a handled event on
 * a tap release. On such a tap, the binding of the child under the touch is looked up and emitted
 * through a PublishSubject if it matches the requested class. The event is never consumed, so
 * scrolling and the rows' own handling still proceed.
 */
package axis.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AxisRecyclerItemClickListener<VDB extends ViewDataBinding> extends GestureDetector.SimpleOnGestureListener
        implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    /**
     * A hot subject: subscribers receive only taps made after they subscribe.
     */
    private final PublishSubject<VDB> onItemSelected = PublishSubject.create();
    private final Class<VDB> viewDataBindingClass;

    public AxisRecyclerItemClickListener(Class<VDB> viewDataBindingClass, @NonNull RecyclerView recyclerView) {
        this.viewDataBindingClass = viewDataBindingClass;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), this);
    }

    public Observable<VDB> getItemSelectionObservable() {
        return onItemSelected;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            ViewDataBinding vdb = DataBindingUtil.getBinding(childView);
            // A binding of the requested class or of a subclass of it is emitted.
            if (viewDataBindingClass.isInstance(vdb)) {
                onItemSelected.onNext((VDB) vdb);
            }
        }

        // Returning false leaves the event to the RecyclerView and its children.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }
}
