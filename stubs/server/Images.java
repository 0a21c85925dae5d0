package stubs.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;
import javax.imageio.ImageIO;

/** Pictures the stand-in server draws (java.awt, headless): captcha GIFs and placeholder art. */
final class Images {
    private static final Random RANDOM = new Random();
    /** The text of the captcha drawn last (the user service's or the guestbook's), or null. */
    static volatile String lastCaptcha;

    private Images() {
    }

    /** The captcha text drawn as a GIF, each letter turned and coloured on its own, with noise lines. */
    static byte[] captcha(String text) {
        lastCaptcha = text;
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F4F8));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RANDOM.nextInt(0xFFFFFF)).brighter());
            g.drawLine(RANDOM.nextInt(120), RANDOM.nextInt(44), RANDOM.nextInt(120), RANDOM.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < text.length(); i++) {
            Graphics2D c = (Graphics2D) g.create();
            c.translate(14 + i * 26, 34);
            c.rotate((RANDOM.nextDouble() - 0.5) * 0.6);
            c.setColor(new Color(RANDOM.nextInt(140), RANDOM.nextInt(140), RANDOM.nextInt(140)));
            c.drawString(text.substring(i, i + 1), 0, 0);
            c.dispose();
        }
        g.dispose();
        return write(img, "gif");
    }

    /** A solid picture in a colour of its own (from the label) with the label written on it. */
    static byte[] placeholder(String label, String format) {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((label.hashCode() & 0xFFFF) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
        g.drawString(label, 12, 96);
        g.dispose();
        return write(img, format.equals("jpeg") ? "jpg" : format);
    }

    private static byte[] write(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
