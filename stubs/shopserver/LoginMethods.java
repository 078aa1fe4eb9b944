package shopserver;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Login and registration besides user.login: the SMS code (user.sendSms), registration (user.create),
 * login with phone and code (user.loginShouji), one-click carrier login (user.miaoYanLogin) and the
 * password reset (user.forgot.resetpassword).
 *
 * <p>The codes sent live in db "sms_codes": mobile -> {code, type}. Nothing is really sent: the server
 * prints each code it issues on its console ("SMS code CODE for MOBILE"), where whoever plays the phone
 * reads it. The SMS service the app asks directly (the SMSSDK stand-in) has its codes issued here too,
 * by user.sendSms. A code is used up by the call it was checked for.
 * One-click login reads db "verify_tokens": carrier token -> mobile.
 */
class LoginMethods {

    private static final Random RANDOM = new Random();

    static void register(final ShopServer s) {
        // RegistSendSmsBean: no data. type "signup" wants a number not registered yet.
        s.on("user.sendSms", r -> {
            String mobile = r.param("mobile", "").trim();
            if (!mobile.matches("1\\d{10}")) {
                throw new ShopServer.Fail(1, "手机号格式错误");
            }
            String type = r.param("type", "signup");
            if (type.equals("signup") && user(s, mobile) != null) {
                throw new ShopServer.Fail(1, "该手机号已注册");
            }
            JsonObject code = new JsonObject();
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            System.out.println("SMS code " + code.get("code").getAsString() + " for " + mobile);
            code.addProperty("type", type);
            s.db.getAsJsonObject("sms_codes").add(mobile, code);
            r.msg("验证码已发送");
            return null;
        });

        // RegistBean: no data. The account is the phone; the password is kept for user.login.
        s.on("user.create", r -> {
            String mobile = r.param("account", "").trim();
            String password = r.param("password", "");
            if (user(s, mobile) != null) {
                throw new ShopServer.Fail(1, "该手机号已注册");
            }
            checkCode(s, mobile, r.param("vcode", ""));
            if (password.length() < 6 || password.length() > 20) {
                throw new ShopServer.Fail(1, "密码由6-20位数字和字母组成");
            }
            JsonObject u = new JsonObject();
            u.addProperty("user_id", s.nextId("users", "user_id"));
            u.addProperty("account", mobile);
            u.addProperty("mobile", mobile);
            u.addProperty("password", password);
            u.addProperty("username", mobile);
            u.addProperty("sex", "0");
            u.addProperty("email", "");
            u.addProperty("head_img", s.img("user_new"));
            u.addProperty("point", 0);
            u.addProperty("isRealPassword", 1);
            u.addProperty("device_tokens", "");
            s.list("users").add(u);
            r.msg("注册成功");
            return null;
        });

        // KuaiJieBean: data {accessToken, user_id}
        s.on("user.loginShouji", r -> {
            String mobile = r.param("mobile", "").trim();
            JsonObject u = user(s, mobile);
            if (u == null) {
                throw new ShopServer.Fail(1, "该手机号未注册");
            }
            checkCode(s, mobile, r.param("vcode", ""));
            r.msg("登录成功");
            return login(s, u);
        });

        // KuaiJieBean: the carrier's token names the phone number of the device
        s.on("user.miaoYanLogin", r -> {
            JsonObject tokens = s.db.getAsJsonObject("verify_tokens");
            String token = r.param("token", "");
            if (!tokens.has(token)) {
                throw new ShopServer.Fail(1, "一键登录失败，请使用其他方式登录");
            }
            JsonObject u = user(s, tokens.get(token).getAsString());
            if (u == null) {
                throw new ShopServer.Fail(1, "该手机号未注册");
            }
            tokens.remove(token);
            r.msg("登录成功");
            return login(s, u);
        });

        // GeneralBean: no data. The new password replaces the old one.
        s.on("user.forgot.resetpassword", r -> {
            String mobile = r.param("mobile", "").trim();
            String password = r.param("password", "");
            JsonObject u = user(s, mobile);
            if (u == null) {
                throw new ShopServer.Fail(1, "该手机号未注册");
            }
            checkCode(s, mobile, r.param("vcode", ""));
            if (password.length() < 6 || password.length() > 20) {
                throw new ShopServer.Fail(1, "密码由6-20位数字和字母组成");
            }
            u.addProperty("password", password);
            u.addProperty("isRealPassword", 1);
            r.msg("密码修改成功");
            return null;
        });
    }

    static JsonObject user(ShopServer s, String mobile) {
        JsonObject u = s.find("users", "mobile", mobile);
        return u != null ? u : s.find("users", "account", mobile);
    }

    /** The code last sent to the number must match; it is used up then. */
    private static void checkCode(ShopServer s, String mobile, String vcode) {
        JsonObject codes = s.db.getAsJsonObject("sms_codes");
        if (!codes.has(mobile) || !codes.getAsJsonObject(mobile).get("code").getAsString().equals(vcode.trim())) {
            throw new ShopServer.Fail(1, "验证码错误");
        }
        codes.remove(mobile);
    }

    private static JsonObject login(ShopServer s, JsonObject u) {
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", s.newToken(u));
        data.add("user_id", u.get("user_id"));
        return data;
    }
}
