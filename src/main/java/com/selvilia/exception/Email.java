/*
 * Sends one plain-text message over authenticated SMTP with JavaMail. Callers set the host, user
 * name, password and recipient through the setters, then call send. send builds a session from the
 * shared props and a PopupAuthenticator, addresses the message from the user name to the
 * recipient, and transmits it. Encoding and messaging failures are printed and reported as false
 * rather than thrown.
 */
package com.selvilia.exception;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class Email {

    /**
     * Reused across send calls; each call overwrites the same two keys, so the host from the
     * latest call replaces any earlier one.
     */
    Properties props = new Properties();
    private String host;
    private String userName;
    private String Pwd;
    private String addressTo;

    /**
     * A null host is ignored, so the previously set host stays in place.
     */
    public void setHost(String host) {
        if (host != null) {
            this.host = host;
        }
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public void setAddressTo(String addressTo) {
        this.addressTo = addressTo;
    }

    public boolean send(String title, String context) {
        try {
            // userName serves as both the sender address and the SMTP login; the two-argument
            // InternetAddress constructor can throw UnsupportedEncodingException, which is caught
            // below.
            Address addressFrom = new InternetAddress(userName, "George Bush");
            Address addressTos = new InternetAddress(addressTo, "George Bush");
            props.put("mail.smtp.host", host);
            props.put("mail.smtp.auth", "true");
            PopupAuthenticator auth = new PopupAuthenticator(userName, Pwd);
            Session session = Session.getInstance(props, auth);
            MimeMessage message = new MimeMessage(session);
            message.setContent(context, "text/plain; charset=UTF-8");
            message.setSubject(title);
            message.setFrom(addressFrom);
            message.addRecipient(Message.RecipientType.TO, addressTos);
            message.saveChanges();
            Transport transport = session.getTransport("smtp");
            transport.connect(host, userName, Pwd);
            try {
                Transport.send(message);
            } finally {
                transport.close();
            }
            return true;
        } catch (UnsupportedEncodingException e) {
            // Failures are printed and send returns false.
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hands the stored credentials to the session whenever it asks for authentication.
     */
    class PopupAuthenticator extends Authenticator {
        private String userName;
        private String pwd;

        public PopupAuthenticator(String userName, String pwd) {
            this.userName = userName;
            this.pwd = pwd;
        }

        @Override
        public PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication(userName, pwd);
        }
    }

}
