/*
 * Wires a RecyclerView to a new SubscriptionAdapter with a linear layout manager, which is
 * vertical by default. The adapter's product click, refresh-login and refresh-subscription events
 * are forwarded to the callbacks the caller supplies. Each call creates a fresh adapter and layout
 * manager, which replace any the RecyclerView already had.
 */
package iap.view;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import iap.Product;

import kotlin.Unit;

import ui.purchase.SubscriptionAdapter;

import ba.localpoint.view.iap.PresentType;

public final class IapListBinder extends ViewModel {
    public final void setupRecycler(RecyclerView recyclerView, Context context, Activity activity, Function1<? super Product, Unit> onAction, Function0<Unit> goToRefreshLogin, Function0<Unit> onRefreshSubscribeAction, PresentType presentType) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onAction, "onAction");
        Intrinsics.checkNotNullParameter(goToRefreshLogin, "goToRefreshLogin");
        Intrinsics.checkNotNullParameter(onRefreshSubscribeAction, "onRefreshSubscribeAction");
        Intrinsics.checkNotNullParameter(presentType, "presentType");
        // The activity and presentType are handed to the adapter, while the plain context only
        // feeds the layout manager.
        SubscriptionAdapter adapter = new SubscriptionAdapter(activity, presentType);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The selected product is passed through unchanged to onAction.
        adapter.setOnProductClick(new Function1<Product, Unit>() {
            public Unit invoke(Product iap) {
                Intrinsics.checkNotNullParameter(iap, "iap");
                onAction.invoke(iap);
                return Unit.INSTANCE;
            }
        });
        adapter.setRefreshLoginAction(new Function0<Unit>() {
            public Unit invoke() {
                goToRefreshLogin.invoke();
                return Unit.INSTANCE;
            }
        });
        // Unlike the other two callbacks, this one is handed to the adapter directly without a
        // wrapper.
        adapter.setRefreshSubscriptionAction(onRefreshSubscribeAction);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
