// Stand-in for com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
// (DiscreteScrollView library): changes an item by its distance from the centre (-1..1, 0 centred).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
