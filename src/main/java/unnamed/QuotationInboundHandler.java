/*
 * Last inbound handler of the quote pipeline: each decoded Quotation is posted to the default
 * EventBus, so subscribers using the default thread mode run on the Netty event-loop thread. When
 * the channel goes inactive, it asks the owning QuotationSocketClient to connect again one second
 * later.
 */
package unnamed;

import com.brivitia.app.bean.Quotation;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@ChannelHandler.Sharable
public class QuotationInboundHandler extends SimpleChannelInboundHandler {

    private QuotationSocketClient client;

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
        // The cast relies on the decoder emitting only Quotation objects.
        handleQuotation(ctx, (Quotation) msg);
    }

    public QuotationInboundHandler(QuotationSocketClient client) {
        this.client = client;
    }

    protected void handleQuotation(ChannelHandlerContext ctx, Quotation event) {
        try {
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Only logs; the exception is not forwarded and the channel is not closed here.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        System.out.println("发生错误");
        ErrorLogger.log(cause);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        System.out.println("quotation server connect successful.");
        super.channelInactive(ctx);
    }

    @Override
    public void channelInactive(final ChannelHandlerContext ctx) throws Exception {
        // 重连
        System.out.println("连接断开");
        // Scheduled on the closing channel's event loop. connect itself skips the attempt after
        // stop or when a channel is already active.
        ctx.channel().eventLoop().schedule(new Runnable() {
            @Override
            public void run() {
                client.connect();
            }
        }, 1, TimeUnit.SECONDS);
        super.channelInactive(ctx);
    }
}
