/*
 * Shows the signed-in user's family members in a swipeable list, with a header row for the member
 * whose defaultFlag passes AppPrefs.isDefaultValue and adapter rows for the others. onCreate
 * builds the header and reads the select and edit extras, then leaves the first load to
 * onLoggedIn. LoadMembersTask reads local members through getMemberManager on a background thread,
 * fetches the server list, moves the default member out of it into selectedMember, and either
 * creates MemberAdapter or swaps the adapter's list. Results from the add and edit screens trigger
 * a reload or an in-place avatar update, and the database manager held in memberManager is closed
 * in onDestroy.
 */
package cn.com.lanrerex.kkzx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.chart.AvatarImageUtils;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.AppPrefs;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.util.GuideStore;
import cn.com.lanrerex.patient.util.ImageLoader;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.RoundImageView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class MemberManagementActivity extends BaseActivity
{
    SwipeListView listView;
    MemberAdapter adapter;
    FamilyMember selectedMember;
    private MemberViewHolder headerViewHolder;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * REQUEST_CODE_SELECT is matched but takes no action there, and REQUEST_CODE_OTHER is not
     * matched at all.
     */
    private final int REQUEST_CODE_ADD = 100;
    private final int REQUEST_CODE_EDIT = 300;
    private final int REQUEST_CODE_SELECT = 200;
    private final int REQUEST_CODE_OTHER = 400;

    private TjbgDatabaseManager memberManager;

    /**
     * Read from the isEditMode extra and handed to the first LoadMembersTask, so it must be set
     * before runIfLoggedIn can reach onLoggedIn.
     */
    private boolean editMode;
    /**
     * Remembered by openEditMember so that a result code of 1 from the edit screen can update this
     * same object's avatarUrl without a reload.
     */
    private FamilyMember editingMember;
    ImageLoader sessionManager;

    /**
     * Read from the isSelectMode extra; getView logs it on every bind.
     */
    boolean selectMode = false;

    /**
     * Handed to MemberAdapter when the first successful load creates it.
     */
    private MemberActionListener itemActionListener = new MemberManagementItemListener(
            this);

    private View.OnClickListener headerClickListener = new MemberManagementDoneListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_member_management);
        setHeadTitle(R.string.member_manager);

        sessionManager = ImageLoader.getInstance(activity);

        selectMode = getIntent().getBooleanExtra("isSelectMode", false);
        listView = (SwipeListView) findViewById(R.id.swipelistview);
        // The header is inflated without a parent and added with addHeaderView, so it sits above
        // the adapter rows and is bound here, not through getView.
        View headerView = getLayoutInflater().inflate(R.layout.item_member_management_list_header, null);
        headerView.setOnClickListener(headerClickListener);
        headerViewHolder = new MemberViewHolder(headerView);
        // Name and relation stay blank until a load finds a default member; the avatar shows the
        // logged-in user's photo.
        headerViewHolder.nameView.setText("");
        headerViewHolder.subtitleView.setText("");
        ImageLoader2.displayImage(headerViewHolder.avatarView, UserManager.getUserInfo().photoUrl);
        listView.addHeaderView(headerView);
        // Swiped rows keep screen width minus 128 dp visible; for example, if 128 dp is 384 px on
        // a 1080 px screen, the offset is 696 px.
        listView.setOffsetLeft(ScreenUtil.getScreenWidth((Context) activity)
                - ScreenUtil.dpToPx(activity, 128.0f));

        editMode = getIntent().getBooleanExtra("isEditMode", false);

        // onLoggedIn below starts the first load with the editMode read just above.
        super.runIfLoggedIn();
    }

    @Override
    public void onLoggedIn()
    {
        super.onLoggedIn();

        LoadMembersTask task = new LoadMembersTask(editMode);
        task.execute();
    }


    @Override
    public void onClick(View v)
    {
        // Any click routed here opens the add screen, whatever the view id.
        Intent intent = new Intent(activity, AddMemberActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1; result code 1 is also accepted, and only the edit request acts on it.
        if (resultCode == RESULT_OK || resultCode == 1)
        {
            if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK)
            {
                // The no-argument constructor leaves the task's editMode false.
                LoadMembersTask task = new LoadMembersTask();
                task.execute();

                // Set after each handled change to the member list or an avatar.
                ActiveSessionHolder.initialized = true;
            }
            else if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK)
            {

            }
            else if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK)
            {
                LoadMembersTask task = new LoadMembersTask(true);
                task.execute();

                ActiveSessionHolder.initialized = true;
            }
            else if (requestCode == REQUEST_CODE_EDIT && resultCode == 1)
            {
                // editingMember is set only by openEditMember, and adapter stays null until a load
                // succeeds.
                if (editingMember != null && adapter != null)
                {
                    String url = data.getStringExtra("url");
                    editingMember.avatarUrl = url;
                    // editingMember is the same object held in the adapter's list, because getItem
                    // returns the list element, so a redraw is enough to show the new avatar.
                    adapter.notifyDataSetChanged();

                    ActiveSessionHolder.initialized = true;
                }
            }
        }
    }

    /**
     * position is an adapter position. The dialog cannot be dismissed with Back, and its message
     * warns that deleting a member also deletes that member's reports; the confirm button hands
     * the member to MemberDeleteDialogListener.
     */
    public void showDeleteConfirm(int position)
    {
        final FamilyMember member = (FamilyMember) adapter.getItem(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("提示").setNegativeButton("取消", null).setCancelable(false).setInverseBackgroundForced(true);
        StringBuilder sb = new StringBuilder();
        sb.append("删除成员同时会删除这个成员的报告，确定删除这个成员吗？");

        builder.setMessage(sb.toString());

        builder.setPositiveButton("确定", new MemberDeleteDialogListener(this, member));
        builder.show();
    }

    /**
     * Sends the member to the add screen under the key FamilyMember's simple class name, and
     * records it in editingMember for the avatar-only result.
     */
    public void openEditMember(int position)
    {
        FamilyMember member = (FamilyMember) adapter.getItem(position);

        editingMember = member;

        Intent intent = new Intent(this, AddMemberActivity.class);
        intent.putExtra(FamilyMember.class.getSimpleName(), member);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    /**
     * Each call fetches the instance again and keeps it in memberManager so that onDestroy can
     * close it; LoadMembersTask calls this from its background thread.
     */
    final TjbgDatabaseManager getMemberManager()
    {
        memberManager = TjbgDatabaseManager.getInstance(this);
        return memberManager;
    }

    @Override
    protected void onDestroy()
    {
        // Stays null, and nothing is closed, if no load ever ran.
        if (memberManager != null)
        {
            memberManager.close();
            memberManager = null;
        }

        super.onDestroy();
    }

    /**
     * Backs the list rows below the header; it keeps the list it is given by reference, so
     * LoadMembersTask's result.members is the same list the swipe listener receives.
     */
    class MemberAdapter extends BaseAdapter
    {
    	final MemberManagementActivity outer = MemberManagementActivity.this;
        private List<FamilyMember> members;
        String searchText = "";
        SwipeListView swipeListView;
        LoadingDialog progressDialog;
        MemberActionListener listener;

        com.lidroid.xutils.BitmapUtils bitmapUtils;

        public MemberAdapter(List<FamilyMember> members,
                             SwipeListView listView, MemberActionListener listener)
        {
            super();
            this.swipeListView = listView;
            this.listener = listener;

            // A null list becomes empty so that getCount and getItem never see null.
            if (members == null)
                this.members = new ArrayList<FamilyMember>();
            else
                this.members = members;

            bitmapUtils = new com.lidroid.xutils.BitmapUtils(
                    MemberManagementActivity.this);
        }

        /**
         * Does not redraw; callers follow it with notifyDataSetChanged, as onPostExecute does.
         */
        public void setMembers(List<FamilyMember> members)
        {
            if (members == null)
                this.members = new ArrayList<FamilyMember>();
            else
                this.members = members;
        }

        /**
         * Matches by id with equals and removes only the first match; a null member or null id is
         * ignored. Open swipe rows are closed before removal because the rows after the removed
         * one shift up by one position.
         */
        public void removeMember(FamilyMember member)
        {
            if (member == null || member.id == null)
                return;

            for (int i = 0; i < this.members.size(); i++)
            {
                if (member.id.equals(members.get(i).id))
                {
                    swipeListView.closeOpenedItems();
                    this.members.remove(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public int getCount()
        {
            return members.size();
        }

        @Override
        public Object getItem(int position)
        {
            return members.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The item id is the position, so ids change when a member is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            MemberViewHolder holder;
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(
                        R.layout.item_member_management, parent, false);
                holder = new MemberViewHolder(convertView);
                // Listeners are attached once, when a row is inflated; the position tags below are
                // reset on every bind, so a recycled row reports the position it now shows.
                holder.modifyButton.setOnClickListener(modifyClickListener);
                holder.deleteButton.setOnClickListener(deleteClickListener);
                holder.verifyButton.setOnClickListener(mainClickListener);

                convertView.setTag(holder);
            }
            else
                holder = (MemberViewHolder) convertView.getTag();

            holder.modifyButton.setTag(position);
            holder.deleteButton.setTag(position);
            holder.verifyButton.setTag(position);
            holder.avatarView.setTag(position);
            // Positions past the list end keep the recycled row's old text.
            if (position < members.size())
            {
                FamilyMember member = members.get(position);
                holder.nameView.setText(member.name);
                holder.subtitleView.setText(member.relation);
                AvatarImageUtils.showAvatar(holder.avatarView, member.avatarUrl, true);

                DebugLog.printLong("mCheckUserMode: " + selectMode);

                holder.expandView.setTag(position);
            }

            return convertView;
        }

        /**
         * One instance of each listener is shared by every row, and rows are told apart by the
         * position tag set in getView.
         */
        private View.OnClickListener mainClickListener = new PhoneVerifyClickListener(this);

        private View.OnClickListener deleteClickListener = new MemberEditClickListener(this);

        private View.OnClickListener modifyClickListener = new MemberSelectClickListener(this);

        /**
         * Callback for a bind request: onStart shows a progress dialog, isValid closes it and
         * shows a toast for a null result or a non-zero code, and onSuccess returns the member to
         * the caller and finishes the screen.
         */
        class BindCallback implements BackgroundTask.TaskCallback<BaseResult>
        {
            FamilyMember member;

            public BindCallback(FamilyMember member)
            {
                this.member = member;
            }

            @Override
            public void onStart()
            {
                progressDialog = LoadingDialog.create(MemberManagementActivity.this).setMessage("绑定中");
                progressDialog.show();
            }

            @Override
            public boolean isValid(BaseResult result)
            {
                // Uses the progressDialog field set in onStart, so onStart must run first.
                progressDialog.dismiss();
                if (result == null)
                {
                    ToastUtil.showNetworkError(MemberManagementActivity.this);
                }
                else if (result.code != 0)
                    ToastUtil.showMessageOrDefault(
                            MemberManagementActivity.this, result.message);
                else
                    return true;

                return false;
            }

            @Override
            public void onSuccess(BaseResult result)
            {
                // The member goes back under the key HY_JTCY with RESULT_OK.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                    /* 把数据放入intent */
                bundle.putSerializable("HY_JTCY", member);

                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * Used for both the header and the list rows, so both layouts are read with the same view ids.
     */
    private class MemberViewHolder
    {
        RoundImageView avatarView;
        TextView nameView;
        TextView subtitleView;
        ImageView expandView;
        TextView modifyButton, deleteButton, verifyButton;

        public MemberViewHolder(View view)
        {
            super();
            avatarView = (RoundImageView) view
                    .findViewById(R.id.member_imageView2);
            nameView = (TextView) view.findViewById(R.id.editText1);
            subtitleView = (TextView) view.findViewById(R.id.editText2);
            expandView = (ImageView) view.findViewById(R.id.imageView1);

            modifyButton = (TextView) view.findViewById(R.id.tv_modification);
            deleteButton = (TextView) view.findViewById(R.id.tv_delete);
            verifyButton = (TextView) view.findViewById(R.id.tv_verify);
        }
    }

    /**
     * Loads the member list and binds the header and adapter on the UI thread.
     */
    class LoadMembersTask extends AsyncTask<String, Integer, GetMemberListResult>
    {
    	final MemberManagementActivity outer = MemberManagementActivity.this;
        /**
         * Stays false when the no-argument constructor is used.
         */
        private boolean editMode;

        public LoadMembersTask()
        {
            super();
        }

        public LoadMembersTask(boolean editMode)
        {
            super();

            this.editMode = editMode;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            setLoadingVisibility(View.VISIBLE);
        }

        @Override
        protected GetMemberListResult doInBackground(String... params)
        {
            // Runs off the UI thread. A default member found locally fills selectedMember first,
            // so the header still has a member when the server list has none flagged.
            List<FamilyMember> localMembers = getMemberManager().findMembers(UserManager.getUserInfo().userId);
            for (int i = 0; i < localMembers.size(); i++)
            {
                if (AppPrefs.isDefaultValue(localMembers.get(i).defaultFlag))
                {
                    selectedMember = localMembers.get(i);
                    break;
                }
            }

            // A null return is reported as a network error in onPostExecute.
            return ApiClient.getInstance().getMemberList(UserManager.getUserInfo().userId);
        }

        @Override
        protected void onPostExecute(GetMemberListResult result)
        {
            super.onPostExecute(result);

            // The loading view is hidden before the result is checked, so it also hides on
            // failure.
            setLoadingVisibility(View.GONE);
            if (result == null)
                ToastUtil.showNetworkError(activity);
            else
            {
                DebugLog.printLong("成员列表：" + result.toString());
                if (result.status.code != 0)
                    ToastUtil.showMessageOrDefault(activity,
                            result.status.message);
                else
                {
                    // Flagged members are removed from the list, and i is stepped back so the
                    // element that shifts into slot i is checked too; for [A, B*, C*], B is
                    // removed at i=1, and C is then checked at i=1 again. When several are
                    // flagged, all are removed and the last becomes selectedMember.
                    if (result.members != null)
                        for (int i = 0; i < result.members.size(); i++)
                        {
                            if (AppPrefs.isDefaultValue(result.members.get(i).defaultFlag))
                            {
                                selectedMember = result.members.remove(i);
                                i--;
                            }
                        }
                    if (selectedMember != null)
                    {
                        headerViewHolder.nameView.setText(selectedMember.name);
                        headerViewHolder.subtitleView.setText(selectedMember.relation);
                    }

                    // The first successful load creates the adapter; later loads swap its list and
                    // redraw.
                    if (listView.getAdapter() == null)
                    {
                        adapter = new MemberAdapter(result.members, listView,
                                itemActionListener);
                        listView.setAdapter(adapter);
                    }
                    else
                    {
                        adapter.setMembers(result.members);
                        adapter.notifyDataSetChanged();
                    }

                    if (GuideStore.shouldShowGuide(MemberManagementActivity.this, GuideStore.GuideKey.MemberManagement))
                    {
                        showGuideDelayed();
                    }

                    // A new swipe listener is set on each successful load, holding the list just
                    // shown.
                    final List<FamilyMember> members = result.members;
                    listView.setSwipeListViewListener(new MemberSwipeListener(this, members));
                }
            }
        }

        private void showGuideDelayed()
        {
            // The Handler is created in onPostExecute's call chain on the UI thread, so the guide
            // runs there 100 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new MemberGuideRunnable(this), 100);
        }
    }

    /**
     * Row actions by adapter position; MemberManagementItemListener supplies the instance the
     * adapter receives.
     */
    interface MemberActionListener
    {
        public void onEdit(int position);

        public void onDelete(int position);
    }
}
