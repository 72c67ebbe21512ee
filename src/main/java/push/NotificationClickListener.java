package push;

import android.content.Context;
import android.content.Intent;

import ba.localpoint.App;
import ba.localpoint.view.article.ArticleActivity;

import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;

import org.json.JSONObject;

/**
 * Opens the article that a clicked push notification names in its data: the article screen takes
 * the data as its "json" extra and loads article "a" from the url under "article_json". Data with a
 * "url" and no article shows that web page.
 */
public final class NotificationClickListener implements INotificationClickListener {
    @Override
    public void onClick(INotificationClickEvent event) {
        JSONObject data = event.getNotification().getAdditionalData();
        // A notification without data opens nothing.
        if (data == null) {
            return;
        }
        Context context = App.Companion.getContext();
        Intent intent = new Intent(context, ArticleActivity.class);
        // "url" is used only when there is no "a"; data with both goes to the article screen as
        // "json".
        if (data.has("url") && !data.has("a")) {
            intent.putExtra("url", data.optString("url"));
        } else {
            intent.putExtra("json", data.toString());
        }
        // The context need not be an activity, and starting an activity from outside one needs
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
