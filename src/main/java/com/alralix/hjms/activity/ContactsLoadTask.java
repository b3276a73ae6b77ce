/*
 * Reads every phone row from the contacts provider on a background thread and adds name and number
 * pairs to allContacts. Rows with an empty name or number are skipped. Message 9514 is sent to the
 * activity's handler afterwards, whether or not reading succeeded.
 */
package com.alralix.hjms.activity;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.alralix.hjms.model.ContactInfo;

/**
 * 通讯录：在后台线程读出手机里有号码的联系人（姓名、号码，号码去掉空格和横线），放进 allContacts，
 * 然后发 9514 让页面在主线程排序显示。
 */
class ContactsLoadTask implements Runnable {

	final ContactsActivity activity;

	ContactsLoadTask(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Cursor cursor = null;
		try {
			// The projection order fixes the column indexes: 0 is the display name and 1 is the
			// number.
			cursor = activity.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String name = cursor.getString(0);
					String number = cursor.getString(1);
					// 名字为空的联系人无法分组排序，跳过
					if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
						continue;
					}
					// Strips formatting, for example "12 34-56" becomes "123456".
					number = number.replace(" ", "").replace("-", "");
					activity.allContacts.add(new ContactInfo(name, number));
				}
			}
		} catch (Exception e) {
			// Any exception stops reading, but contacts added before it stay in the list.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Sent outside the try, so the page is notified even after a failed or empty query.
		activity.handler.sendEmptyMessage(9514);
	}
}
