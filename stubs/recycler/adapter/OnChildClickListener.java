// Stand-in for the unserved recycler.adapter helper library: written from the app's calls.
package recycler.adapter;

import android.view.View;

public interface OnChildClickListener {
    void onChildClick(View view, int position);
}
