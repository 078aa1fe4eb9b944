package com.talvetec.android.jinshang.jinyisoubu.bean;

/**
 * Answer of the quick logins (user.miaoYanLogin, user.loginShouji, SMS code login): token and user id,
 * the same shape as the password login's answer.
 */
public class KuaiJieBean extends LoginBean {
}
