package iap.view;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.v_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fe.a_2;
import fe.l_2;

import ge.k_2;

import iap.Product;

import sd.u_2;

import ui.purchase.SubscriptionAdapter;

import ba.localpoint.view.iap.PresentType;

public final class IapListBinder extends v_2 {
    /**
     * Each call creates a new adapter and layout manager, replacing whatever the RecyclerView had
     * before.
     */
    public final void setupRecycler(RecyclerView recyclerView, Context context, Activity activity, l_2<? super Product, u_2> onAction, a_2<u_2> goToRefreshLogin, a_2<u_2> onRefreshSubscribeAction, PresentType presentType) {
        k_2.f(recyclerView, "recyclerView");
        k_2.f(context, "context");
        k_2.f(activity, "activity");
        k_2.f(onAction, "onAction");
        k_2.f(goToRefreshLogin, "goToRefreshLogin");
        k_2.f(onRefreshSubscribeAction, "onRefreshSubscribeAction");
        k_2.f(presentType, "presentType");
        SubscriptionAdapter adapter = new SubscriptionAdapter(activity, presentType);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // A product click passes the clicked Product straight to onAction.
        adapter.setOnProductClick(new l_2<Product, u_2>() {
            public u_2 invoke(Product iap) {
                k_2.f(iap, "iap");
                onAction.invoke(iap);
                return u_2.a;
            }
        });
        // The adapter's restore action runs goToRefreshLogin.
        adapter.setRestoreAction(new a_2<u_2>() {
            public u_2 invoke() {
                goToRefreshLogin.invoke();
                return u_2.a;
            }
        });
        // The terms action is bound to onRefreshSubscribeAction, not to the restore callback, so
        // keep these two pairings distinct when rewiring.
        adapter.setTermsAction(onRefreshSubscribeAction);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
