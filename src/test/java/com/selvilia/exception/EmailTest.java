/*
 * Runs Email against an in-process GreenMail SMTP server on a free port and checks what arrives.
 * The first send authenticates and delivers one message, a send with a bad password must neither
 * throw nor deliver, and setHost(null) must leave the earlier host in place.
 */
package com.selvilia.exception;

import static org.junit.Assert.assertEquals;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Test;

public class EmailTest {
	private final GreenMail mMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

	@After
	public void stop() {
		mMail.stop();
	}

	/** 认证后发出一封纯文本邮件, 中文正文不失真; 空 host 不覆盖已设的 host; 密码错时不发出、不抛出 */
	@Test
	public void sendsPlainTextMail() throws Exception {
		mMail.start();
		mMail.setUser("crash@club.test", "crash@club.test", "pw");
		Email email = new Email();
		// props is written directly because the port is only known once the server has started.
		email.props.put("mail.smtp.port", String.valueOf(mMail.getSmtp().getPort()));
		email.setHost(mMail.getSmtp().getBindTo());
		email.setHost(null);
		email.setUserName("crash@club.test");
		email.setPwd("pw");
		email.setAddressTo("dev@club.test");
		email.send("崩溃日志", "日志第 1 行");
		email.setPwd("wrong");
		email.send("x", "y");

		MimeMessage[] got = mMail.getReceivedMessages();
		// Exactly one message shows that the wrong-password send was dropped.
		assertEquals(1, got.length);
		assertEquals("崩溃日志", got[0].getSubject());
		assertEquals("日志第 1 行", ((String) got[0].getContent()).trim());
		assertEquals("crash@club.test", ((InternetAddress) got[0].getFrom()[0]).getAddress());
		assertEquals("dev@club.test", ((InternetAddress) got[0].getRecipients(Message.RecipientType.TO)[0]).getAddress());
	}
}
