// Stand-in for TransformersLayout's click listener (com.zaaach.transformerslayout), which no registry serves.
package com.zaaach.transformerslayout.listener;

/**
 * A tap on the cell of the item at this position of the loaded list.
 */
public interface OnTransformersItemClickListener {
    void onItemClick(int position);
}
