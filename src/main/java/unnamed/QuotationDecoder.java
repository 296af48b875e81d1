/*
 * Turns raw text from the quote socket into Quotation objects and also handles a simple text login
 * on the same stream. Prompts containing Login: and Password: are answered with a user name line
 * and a password line. The Access granted reply inserts a line splitter after charsetHandler, so
 * later input reaches decode one line at a time. Any other message is parsed as a space-separated
 * symbol, bid and ask.
 */
package unnamed;

import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.common.LogUtil_;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QuotationDecoder extends MessageToMessageDecoder {
    private final Charset charset;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void decode(ChannelHandlerContext ctx, Object msg, List out) {
        decodeMessage(ctx, (ByteBuf) msg, out);
    }

    public QuotationDecoder(Charset charset) {
        if (charset == null) {

            throw new NullPointerException("charset");
        } else {
            this.charset = charset;
        }
    }

    public QuotationDecoder() {
        this(Charset.defaultCharset());
    }

    protected void decodeMessage(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) {
        // Messages of four bytes or fewer are dropped without output.
        if (msg.readableBytes() > 4) {
            String message = msg.toString(this.charset);

            LogUtil_.i("Decode", "message:   " + message);

            if (message.contains("Login:")) {

                ctx.writeAndFlush("quote-user\n");

            } else if (message.contains("Password: ")) {

                ctx.writeAndFlush("PASSWORD_PLACEHOLDER\n");

            } else if (message.contains("Access granted") && ctx.pipeline().get("delimiter") == null) {
                // 已经成功登录，之后按行分帧
                ctx.pipeline().addAfter("charsetHandler", "delimiter", new DelimiterBasedFrameDecoder(1024 * 1024, Delimiters.lineDelimiter()));
            } else {
                // Example: the line EURUSD 1.1 1.2 gives symbol EURUSD, bid 1.1 and ask 1.2, and
                // extra fields are ignored. Fewer than three fields drops the line, and a
                // non-numeric price makes parseDouble throw, which Netty passes along the pipeline
                // as an exception event.
                Quotation result = new Quotation();

                String[] arrStr = StringSplitUtil.split(message, " ");
                if (arrStr == null || arrStr.length < 3) {
                    return;
                }

                result.setSymbol(arrStr[0]);
                result.setBid(Double.parseDouble(arrStr[1]));
                result.setAsk(Double.parseDouble(arrStr[2]));
                // The time stamp is taken on receipt, not from the message, and formatted with
                // this instance's date format.
                result.setDateTime(new Date());
                result.setUnixTime(result.getDateTime().getTime());
                result.setTime(TimeUtils.millis2String(result.getUnixTime(), dateFormat));
                out.add(result);
            }
        }
    }
}
