/*
 * Closes the customer edit screen once the server accepts the edit; when the server refuses, it
 * shows the server's message instead.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * NetManager.ResultCallback for viewing edited customer.
 */
class EditCustomerCallback extends NetManager.ResultCallback<CreateGroupResponse> {

  /**
   * A reference to containing activity.
   */
  private final EditCustomerActivity activity;

  /**
   * Constructor
   *
   * @param activity
   */
  EditCustomerCallback(EditCustomerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(CreateGroupResponse response, ResponseInfo<String> responseInfo) {
    if (response.getSuccess()) {
      activity.showTitle("客户修改成功！");
      // The customerPage preference is set to true before finish, so it is already stored when the
      // screen closes.
      activity.prefs.put("customerPage", true);
      activity.finish();
    } else {
      activity.showTitle(response.getMsg());
    }
  }

  /**
   * A network error leaves the edit screen open and shows no message.
   */
  @Override
  public void onError(int errorNo, String strMsg) {
  }
}
