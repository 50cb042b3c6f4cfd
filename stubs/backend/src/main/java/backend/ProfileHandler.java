// Backend stand-in: uploads and profile extras — image upload (app/upload/ImageUploader), crash-log upload
// (app/thread/CrashHandler), avatar (personal/AvatarUploader), real-name verification
// (person/identity/IdentityInfoUpdater), help-and-feedback categories and submissions (feedback/FeedbackManager).
package backend;

import com.google.gson.JsonObject;

public class ProfileHandler implements Handler {

    @Override
    public Reply handle(Req req, Store store) {
        switch (req.action) {
            case "Comm/imageUpload": {
                // multipart: module, uid, imgFile; data UploadImageInfo {imageUrl}
                Req.Part file = req.file("imgFile");
                if (file == null || file.data.length == 0) return Reply.fail("上传失败，未收到图片");
                String url = store.saveFile(file.filename, file.contentType, file.data);
                JsonObject row = new JsonObject();
                row.addProperty("uid", req.str("uid"));
                row.addProperty("module", req.str("module"));
                row.addProperty("imageUrl", url);
                row.addProperty("time", Store.millis());
                store.insert("uploads", row);
                JsonObject info = new JsonObject();
                info.addProperty("imageUrl", url);
                return Reply.ok(info);
            }
            case "Log/fileUpload2": {
                // multipart: username, logFile, uid
                Req.Part file = req.file("logFile");
                if (file == null) return Reply.fail("上传失败，未收到日志");
                JsonObject row = new JsonObject();
                row.addProperty("uid", req.str("uid"));
                row.addProperty("username", req.str("username"));
                row.addProperty("url", store.saveFile("crash.log", "text/plain", file.data));
                row.addProperty("time", Store.millis());
                store.insert("crashLogs", row);
                return Reply.ok(null);
            }
            case "Person/upLoadImage2": {
                // form: image (an uploaded image's URL), tel, optional name and sex; headers of the user
                JsonObject u = store.caller(req);
                if (u == null) u = store.userByTelOrName(req.str("tel"));
                if (u == null) return Reply.fail(AccountHandler.NO_USER);
                String image = req.str("image");
                if (image.isEmpty()) return Reply.fail("请选择头像");
                u.addProperty("avatar", image);
                if (!req.str("name").isEmpty()) u.addProperty("name", req.str("name"));
                if (!req.str("sex").isEmpty()) u.addProperty("sex", req.str("sex"));
                return Reply.ok(image).msg("头像修改成功");
            }
            case "Person/updateIdentityInfo2": {
                JsonObject u = store.user(req.str("uid"));
                if (u == null) return Reply.fail(AccountHandler.NO_USER);
                u.addProperty("realNameStatus", "1");
                return Reply.ok(Views.user(store, u, Store.str(u, "uid"))).msg("实名认证成功");
            }
            case "Person/getFeedbackCategory2":
                return Reply.ok(store.table("feedbackCategories"));
            case "Person/saveFeedback2": {
                // form: uid, feedbackType, feedbackCategory (levelId), feedbackContent, image (URLs joined by ';')
                if (store.user(req.str("uid")) == null) return Reply.fail("请先登录");
                if (req.str("feedbackContent").trim().isEmpty()) return Reply.fail("请填写反馈内容");
                if (store.find("feedbackCategories", "levelId", req.str("feedbackCategory")) == null) {
                    return Reply.fail("请选择问题分类");
                }
                JsonObject row = new JsonObject();
                for (String f : new String[]{"uid", "feedbackType", "feedbackCategory", "feedbackContent", "image"}) {
                    row.addProperty(f, req.str(f));
                }
                row.addProperty("time", Store.millis());
                store.insert("feedback", row);
                return Reply.ok(Store.str(row, "id")).msg("提交成功");
            }
            default:
                return null;
        }
    }
}
