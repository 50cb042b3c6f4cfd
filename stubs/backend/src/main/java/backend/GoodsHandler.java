// Backend stand-in: the goods of the Shop tab, one product's detail and the "contact us" requests
// (Goods/...; callers shop.GoodsPresenter and presenter.GoodsDetailPresenter).
//
// A goods row: id, productName, brandName, companyName, title, content, dept, address, slogan, tel, email,
// officialWebsite, keyWords (array of texts), afterSaleGroup, packingList, pid, logoPic, viewpagerUrls and
// detailUrls (arrays of {url, width, height}). A contact request (table "contacts"): id, goodsId, name, phone,
// province, uid, time.
package backend;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GoodsHandler implements Handler {

    @Override
    public Reply handle(Req req, Store store) {
        String caller = req.header("userId");
        switch (req.action) {
            case "Goods/findGoodsList": {
                // GInfo rows; the Shop tab shows the key words as they come, so they stay plain text here
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject g : store.table("goods")) {
                    JsonObject v = Views.goods(g);
                    v.add("keyWords", g.has("keyWords") ? g.get("keyWords").deepCopy() : new JsonArray());
                    list.add(v);
                }
                return Reply.page(req, list);
            }
            case "Goods/findGoodsDetailById": {
                JsonObject g = store.find("goods", "id", req.str("id"));
                if (g == null) return Reply.fail("该商品不存在");
                List<JsonObject> data = new ArrayList<>();
                data.add(detail(store, g, caller));
                return Reply.ok(data);
            }
            case "Goods/saveContactInfo": {
                JsonObject g = store.find("goods", "id", req.str("goodsId"));
                if (g == null) return Reply.fail("该商品不存在");
                if (req.str("name").isEmpty() || req.str("phone").isEmpty() || req.str("province").isEmpty()) {
                    return Reply.fail("请填写完整的联系信息");
                }
                JsonObject row = new JsonObject();
                row.addProperty("goodsId", Store.str(g, "id"));
                row.addProperty("name", req.str("name"));
                row.addProperty("phone", req.str("phone"));
                row.addProperty("province", req.str("province"));
                JsonObject user = store.caller(req);
                row.addProperty("uid", user == null ? "" : Store.str(user, "uid"));
                row.addProperty("time", Store.now());
                store.insert("contacts", row);
                return Reply.ok(null).msg("提交成功，我们会尽快与您联系");
            }
            default:
                return null;
        }
    }

    /** A goods row as GDetail for the caller: texts the app decodes URL-encoded, keywords joined by ";". */
    static JsonObject detail(Store store, JsonObject g, String caller) {
        JsonObject v = g.deepCopy();
        for (String field : new String[]{"brandName", "companyName", "address", "slogan", "packingList", "productName"}) {
            v.addProperty(field, Views.encode(Store.str(g, field)));
        }
        StringBuilder keyWords = new StringBuilder();
        if (g.has("keyWords")) {
            for (JsonElement k : g.getAsJsonArray("keyWords")) {
                if (keyWords.length() > 0) keyWords.append(";");
                keyWords.append(k.getAsString());
            }
        }
        v.addProperty("keyWords", Views.encode(keyWords.toString()));
        v.addProperty("flagCollect", Views.collected(store, caller, SocialHandler.GOODS, Store.str(g, "id")) ? "1" : "0");
        return v;
    }
}
