/*
 * Reacts to idle-state events raised earlier in a Netty pipeline by logging and sending the string
 * "-1" on the channel. Every event, idle or not, is then passed on unchanged, and the handler
 * keeps no state, which lets one instance be shared.
 */
package unnamed;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http2.Http2Exception;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import javax.net.ssl.SSLHandshakeException;

@ChannelHandler.Sharable
public class IdleEventHandler extends ChannelDuplexHandler {

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;

            if (event.state() == IdleState.READER_IDLE) {
                System.out.println("等待超时");
                // Written through the channel rather than ctx, so it starts at the pipeline tail
                // and passes every outbound handler, including a string encoder, before reaching
                // the socket.
                ctx.channel().writeAndFlush("-1");
            } else if (event.state() == IdleState.WRITER_IDLE) {
                System.out.println("写入超时");
                ctx.channel().writeAndFlush("-1");
            } else if (event.state() == IdleState.ALL_IDLE) {
                System.out.println("userEventTriggered all_idle event");
                ctx.channel().writeAndFlush("-1");
            }
        }
        super.userEventTriggered(ctx, evt);
    }
}
