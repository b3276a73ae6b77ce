/*
 * Checks that a received chat picture opens its original full screen and that a tap there closes
 * it. A small PNG is written to a temporary file and handed to the chat client as an image message
 * from a consultant. The test then opens the conversation from the message centre, finds the
 * picture's image view through a depth-first search, and taps its clickable parent. The opened
 * screen must carry the file path in its "imgUrl" extra and show a drawable.
 */
package com.alralix.hjms.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.message.MessageDetailActivity;
import com.alralix.hjms.activity.message.ShowOrignialImgActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** A chat picture tapped opens the original image full screen (ShowOrignialImgActivity); a tap closes it. */
public class OriginalImageTest extends AppTest {

    @Test
    public void chatPictureOpensOriginal() throws Exception {
        AppDriver app = loggedIn().settle(500);
        // An 80 by 60 bitmap saved as PNG serves as the picture; for the lossless PNG format the
        // quality value has no effect.
        File png = File.createTempFile("orig", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EMMessage picture = EMMessage.createImageSendMessage(png.getPath(), false, "confirm11");
        picture.setAttribute("ChatUserNick", "王顾问");
        // The picture is handed to the chat client as though it had been received from that user,
        // with the nickname attribute set as chatFrom does.
        EMClient.getInstance().chatManager().receiveMessage("confirm11", picture);

        app.click("rb_meself").settle(1500);
        app.click("fl_meself_message").settle(2000);
        app.click("my_message").settle(1000);
        ListView conversations = (ListView) app.find("lv_message_list_view");
        ListAdapter adapter = conversations.getAdapter();
        // The first conversation row is opened, which is the only one created here.
        for (int p = 0; p < adapter.getCount(); p++) {
            if (adapter.getItem(p) instanceof EMConversation) {
                conversations.performItemClick(conversations.getChildAt(p - conversations.getFirstVisiblePosition()), p, adapter.getItemId(p));
                break;
            }
        }
        app.settle(1500);
        assertEquals(MessageDetailActivity.class, app.current.getClass());

        // picture returns the first image view that shows a bitmap and sits in a clickable
        // LinearLayout, and the tap goes to that parent.
        ImageView shown = picture((ViewGroup) app.find("lv_message_detail"));
        assertNotNull(shown);
        ((View) shown.getParent()).performClick();
        app.settle(1500);
        assertEquals(ShowOrignialImgActivity.class, app.current.getClass());
        // The extra must carry the local file path the message was created from.
        assertEquals(png.getPath(), app.current.getIntent().getStringExtra("imgUrl"));
        ImageView original = (ImageView) app.find("iv_touch_image");
        assertNotNull(original.getDrawable());
        // The tap finishes the activity, which isFinishing confirms without settling.
        original.performClick();
        assertTrue(app.current.isFinishing());
    }

    /** The image view of the picture row (the one showing a bitmap). */
    private static ImageView picture(ViewGroup group) {
        // Depth-first: each child is checked itself before its own children are searched.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView && ((ImageView) child).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && child.getParent() instanceof android.widget.LinearLayout && ((View) child.getParent()).hasOnClickListeners()) {
                return (ImageView) child;
            }
            if (child instanceof ViewGroup) {
                ImageView found = picture((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no picture row was found, which fails the assertNotNull above.
        return null;
    }
}
