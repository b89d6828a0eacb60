package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Bytes the backend stand-in serves besides JSON: PNG images (written by hand, no AWT), the
 * downloadable update file, HTML pages, and multipart form parsing for file uploads.
 */
final class Media {
    private Media() {
    }

    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100",
    };

    /** The image captcha: the digits of text drawn with a 5x7 font, scaled, jittered and noised. */
    static byte[] captchaPng(String text, Random rnd) {
        int s = 4, w = 8 + text.length() * 28, h = 44;
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) px[i] = 0xF0F4F8 - (rnd.nextInt(3) * 0x080808);
        for (int c = 0; c < text.length(); c++) {
            String g = DIGITS[text.charAt(c) - '0'];
            int color = (rnd.nextInt(120) << 16) | (rnd.nextInt(120) << 8) | rnd.nextInt(160);
            int x0 = 8 + c * 28, y0 = 4 + rnd.nextInt(9);
            for (int i = 0; i < 35; i++) {
                if (g.charAt(i) != '1') continue;
                for (int dy = 0; dy < s; dy++)
                    for (int dx = 0; dx < s; dx++) px[(y0 + (i / 5) * s + dy) * w + x0 + (i % 5) * s + dx] = color;
            }
        }
        for (int i = 0; i < 120; i++) px[rnd.nextInt(px.length)] = rnd.nextInt(0xFFFFFF);
        return png(w, h, px);
    }

    /** A plain banner image whose colour comes from its name (ads, start page, ...). */
    static byte[] bannerPng(String name) {
        int w = 160, h = 60, color = (name.hashCode() & 0x7F7F7F) | 0x404040;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) px[y * w + x] = (x + y) % 16 < 8 ? color : color + 0x101010;
        return png(w, h, px);
    }

    static byte[] png(int w, int h, int[] rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int k = 0;
        for (int y = 0; y < h; y++) {
            // Each scanline starts with filter type 0 (none), so a row takes 1 + 3w bytes, which
            // matches the size of raw.
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                int p = rgb[y * w + x];
                raw[k++] = (byte) (p >> 16);
                raw[k++] = (byte) (p >> 8);
                raw[k++] = (byte) p;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w);
            ih.writeInt(h);
            // Bit depth 8 and colour type 2 (RGB truecolour), followed by compression method 0,
            // filter method 0 and no interlace, as the PNG standard defines these fields.
            ih.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }

    /** The "APK" behind UpdateEntity.download_path: a small zip naming the version. */
    static byte[] updateFile(String version) {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(b);
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("update " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return b.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head>"
                + "<body style=\"font-family:sans-serif;padding:12px\"><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The registration slider (RegistActivity's WebView). Dragging the knob onto the blue gap
     * posts the position to slide_captcha/check; a pass hands {"token","session_id","sig"} to
     * injectedObject.resultBack. reset() (called by the app) loads a new challenge.
     */
    static String slidePage(String sid, int gap) {
        return html("安全验证", "<div id=\"tip\" style=\"color:#666;font-size:14px\">请将滑块拖到蓝色区域</div>"
                + "<div id=\"track\" style=\"position:relative;height:40px;background:#eee;margin-top:8px\">"
                + "<div style=\"position:absolute;top:0;left:" + gap + "px;width:40px;height:40px;background:#9cf\"></div>"
                + "<div id=\"knob\" style=\"position:absolute;top:0;left:0;width:40px;height:40px;background:#3c79dd;"
                + "color:#fff;text-align:center;line-height:40px\">&gt;</div></div><script>\n"
                + "var sid='" + sid + "',x0=null,pos=0,done=false,knob=document.getElementById('knob');\n"
                + "function pt(e){return (e.touches&&e.touches.length?e.touches[0]:(e.changedTouches?e.changedTouches[0]:e)).clientX;}\n"
                + "function start(e){if(!done)x0=pt(e)-pos;}\n"
                + "function move(e){if(x0===null)return;var w=document.getElementById('track').clientWidth-40;"
                + "pos=Math.max(0,Math.min(w,pt(e)-x0));knob.style.left=pos+'px';if(e.cancelable)e.preventDefault();}\n"
                + "function end(){if(x0===null)return;x0=null;var r=new XMLHttpRequest();"
                + "r.open('POST','slide_captcha/check',true);r.setRequestHeader('Content-Type','application/json');"
                + "r.onload=function(){var d=JSON.parse(r.responseText);if(d.ret===0){done=true;"
                + "document.getElementById('tip').innerText='验证通过';injectedObject.resultBack(JSON.stringify(d.data));}"
                + "else{document.getElementById('tip').innerText=d.msg;setTimeout(reset,800);}};"
                + "r.send(JSON.stringify({session_id:sid,x:String(Math.round(pos))}));}\n"
                + "function reset(){location.reload();}\n"
                + "knob.addEventListener('touchstart',start);knob.addEventListener('mousedown',start);"
                + "document.addEventListener('touchmove',move,{passive:false});document.addEventListener('mousemove',move);"
                + "document.addEventListener('touchend',end);document.addEventListener('mouseup',end);\n</script>");
    }

    /** multipart/form-data: field name -> {file name, bytes} (text fields come back as bytes too). */
    static Map<String, Object[]> multipart(String contentType, byte[] body) {
        Map<String, Object[]> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            // Skips the delimiter and the CRLF after it; each part's content ends two bytes before
            // the next delimiter, which drops the CRLF that precedes that delimiter.
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null) parts.put(name, new Object[]{file == null ? "" : file, content});
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
