/*
 * Base activity that inflates the layout id a subclass returns, binds views with ButterKnife,
 * keeps itself as context, then calls initViews and initData in that order with the saved state.
 * Subclasses open other screens for a result through launchActivity or launchActivityWithExtras.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    // ----------------- Variables -----------------------------

    public Context context;

    // ----------------- Abstract Methods ----------------------

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    // ----------------- Life Cycle Methods -------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the layout that was just inflated.
        ButterKnife.bind(this);
        // context is only set here, so initViews and initData can use it but earlier steps of
        // onCreate cannot.
        context = this;
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // ------------------- Methods ----------------------------

    public void launchActivity(int requestCode, Class targetActivity) {

        launchActivityWithExtras(requestCode, targetActivity, null);
    }

    public void launchActivityWithExtras(int requestCode, Class targetActivity, Bundle extras) {

        try {

            Intent intent = new Intent(BaseActivity.this, targetActivity);

            if (extras != null) {
                intent.putExtras(extras);
            }
            // Any exception from building or starting the intent is printed and swallowed, so the
            // caller gets no sign that the launch failed.
            startActivityForResult(intent, requestCode);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
