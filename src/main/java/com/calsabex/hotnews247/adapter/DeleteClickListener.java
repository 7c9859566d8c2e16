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
        int result = adapter.historyStore.removeKeyword(item);
        // The row is dropped only when the store reports success (1); a failure (0) leaves the
        // list untouched.
        if (result == 1)
        {
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
