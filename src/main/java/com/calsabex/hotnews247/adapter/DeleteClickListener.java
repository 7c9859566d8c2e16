package com.calsabex.hotnews247.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener
{
    final FavoriteListAdapter adapter;

    final String item;

    final int position;

    DeleteClickListener(FavoriteListAdapter adapter, String item, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // 删除成功时同步移除列表项
        int count = adapter.favoriteStore.removeKeyword(item);
        // The row is dropped only when the store reports exactly one removed entry. A count of 0
        // or more than 1 leaves the list untouched.
        if (count == 1)
        {
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
