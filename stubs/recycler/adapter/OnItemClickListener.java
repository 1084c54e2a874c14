// Stand-in for the unserved recycler.adapter helper library: written from the app's calls.
package recycler.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
