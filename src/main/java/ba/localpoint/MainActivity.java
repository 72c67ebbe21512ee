/*
 * Entry screen that always starts the article stream. It also starts the welcome screen when the
 * user is neither logged in nor subscribed and login or registration is enabled. It then runs
 * app-wide initialization.
 */
package ba.localpoint;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ba.localpoint.view.article_stream.StreamActivity;
import app.localpoint.view.welcome.WelcomeActivity;

import ch.wynentalerblatt.R;

import app.config.AppConfig;

import session.Favourites;

import util.AppInitializer;

public final class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startActivity((new Intent(this, StreamActivity.class)));
        finish();
        // The welcome screen is started after the stream, so both are launched in this case;
        // finish() only marks this activity to close, so execution continues past it.
        if( (!Favourites.INSTANCE.isLoggedIn())  && (!Favourites.INSTANCE.isSubscribed()))
        {
            if (AppConfig.INSTANCE.isEnableLogin() || AppConfig.INSTANCE.isEnableRegistration() ) {
                startActivity((new Intent(this, WelcomeActivity.class)));
                finish();
            }
        }

        AppInitializer.initialize();

    }
}
