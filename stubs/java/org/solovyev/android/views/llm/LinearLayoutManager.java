// A plain stand-in for org.solovyev.android.views.llm.LinearLayoutManager (linear-layout-manager,
// built on the pre-AndroidX support library, not usable here), written for this build: a vertical
// AndroidX LinearLayoutManager, the form the app's selector dialogs create.
package org.solovyev.android.views.llm;

import android.content.Context;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }
}
