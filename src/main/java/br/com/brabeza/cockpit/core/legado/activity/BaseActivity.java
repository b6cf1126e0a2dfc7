/*
 * Gives legacy activities a shared start-up. onCreate sets the content view from a
 * subclass-supplied view and then binds ButterKnife fields against the window's decor view.
 * onStart calls the subclass's analytics hook. onStart and onStop are final, so subclasses hook in
 * only through the two abstract methods.
 */
package br.com.brabeza.cockpit.core.legado.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.util.LinkedHashMap;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Returning null skips setContentView here. The method is called twice in onCreate, so it
     * should return the same view both times.
     */
    public abstract View getContentViewFromBinding();

    public abstract void sendAnalyticsOnStart();

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getContentViewFromBinding() != null) {
            setContentView(getContentViewFromBinding());
        }
        // Binding runs against the decor view, which contains the content view, so it comes after
        // setContentView.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override // android.app.Activity
    public final void onStart() {
        super.onStart();
        sendAnalyticsOnStart();
    }

    @Override // android.app.Activity
    public final void onStop() {
        super.onStop();
    }

    @Override // android.app.Activity
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }
}
