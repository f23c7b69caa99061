/*
 * Turns a jump type and its string value into a screen change. Goods-detail and web jumps hand a
 * URL to whatever handles ACTION_VIEW. The other known types start an app activity, with extras
 * taken from the value. jump is the entry point, and toGoodsDetail and toWeb are also used by it.
 */
package com.pridato.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pridato.shoppingguide.model.IntentGoodsDetailBean;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.ui.activity.DiscountActivity;
import com.pridato.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.pridato.shoppingguide.ui.activity.NineNieActivity;
import com.pridato.shoppingguide.ui.activity.RushBuyActivity;
import com.pridato.shoppingguide.ui.activity.SnapUpNewActivity;
import com.pridato.shoppingguide.ui.activity.mrbj.HalfFareNewActivity;

/**
 * Opens the screens: goods detail, and the jumps that category items and banners carry
 * (jump_type / jump_value).
 */
public class IntentUtil {

    /**
     * Jump type codes matched by jump's switch. Any other code makes jump return without opening
     * anything.
     */
    public static final int JUMP_GOODS = 1;
    public static final int JUMP_CATEGORY = 2;
    public static final int JUMP_NINE_NINE = 3;
    public static final int JUMP_DISCOUNT = 4;
    public static final int JUMP_SNAP_UP = 5;
    public static final int JUMP_HALF_FARE = 6;
    public static final int JUMP_RUSH_BUY = 7;
    public static final int JUMP_WEB = 8;
    public static final int JUMP_SEARCH = 9;

    /**
     * Opens the goods page of the shop.
     */
    public static void toGoodsDetail(Activity activity, IntentGoodsDetailBean goodsDetailBean) {
        // The detail is a web page: id 42 gives the base URL followed by page/goods-42.
        String url = ApiClient.getBaseUrl() + "page/goods-" + goodsDetailBean.getId();
        toWeb(activity, url);
    }

    public static void jump(Activity activity, int jumpType, String jumpValue) {
        Intent intent;
        // Cases that end in return open their screen themselves, or nothing in the default case.
        // Cases that break share the single startActivity at the end.
        switch (jumpType) {
            case JUMP_GOODS:
                IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                // Here jumpValue must be a decimal goods id; a non-numeric value makes parseInt
                // throw NumberFormatException.
                goodsDetailBean.setId(Integer.parseInt(jumpValue));
                toGoodsDetail(activity, goodsDetailBean);
                return;
            case JUMP_CATEGORY:
            // Both types open the same activity, passing the jump type itself under INTENT_TYPE
            // and the value under intent_tag.
            case JUMP_NINE_NINE:
                intent = new Intent(activity, NineNieActivity.class);
                intent.putExtra(NineNieActivity.INTENT_TYPE, jumpType);
                intent.putExtra("intent_tag", jumpValue);
                break;
            case JUMP_DISCOUNT:
                intent = new Intent(activity, DiscountActivity.class);
                break;
            case JUMP_SNAP_UP:
                intent = new Intent(activity, SnapUpNewActivity.class);
                break;
            case JUMP_HALF_FARE:
                intent = new Intent(activity, HalfFareNewActivity.class);
                intent.putExtra("intent_title", jumpValue);
                break;
            case JUMP_RUSH_BUY:
                intent = new Intent(activity, RushBuyActivity.class);
                break;
            case JUMP_WEB:
                toWeb(activity, jumpValue);
                return;
            case JUMP_SEARCH:
                // The value becomes both the name and the description of a search-word model,
                // which is passed as a Serializable extra.
                Goods_Search_Hot_New searchWord = new Goods_Search_Hot_New();
                searchWord.setName(jumpValue);
                searchWord.setDescribe(jumpValue);
                Bundle bundle = new Bundle();
                bundle.putSerializable("intent_search_data_from", searchWord);
                intent = new Intent(activity, GoodsSearchProActivity.class);
                intent.putExtras(bundle);
                break;
            default:
                return;
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the URL in any activity that handles ACTION_VIEW. If none does, startActivity throws
     * ActivityNotFoundException.
     */
    private static void toWeb(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
