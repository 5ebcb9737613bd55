/*
 * Opens the chat screen for a tapped text-image record and marks the fragment so that it redraws
 * its rows once on resume.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryTextImageModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;

class TextImageItemClickListener implements AdapterView.OnItemClickListener {
    final TextImageConsultFragment2 fragment;

    TextImageItemClickListener(TextImageConsultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before leaving the screen, so that onResume calls notifyDataSetChanged after the
        // chat closes.
        fragment.needsRefresh = true;
        // Subtracts the header rows: with one header, position 1 reads records index 0.
        ChatHistoryTextImageModel model = fragment.records.get(position - ((android.widget.ListView) parent).getHeaderViewsCount());
        ConsultApi.openChatActivity(fragment.getActivity(),
                model);
    }
}
