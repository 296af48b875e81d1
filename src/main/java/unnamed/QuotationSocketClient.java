/*
 * Keeps one TCP connection to a quote server whose host:port comes from an HTTP lookup. The
 * constructor starts that lookup, and its reply or any failure sets serverAddress and calls start.
 * start rebuilds the event-loop group, bootstrap and pipeline, then connects. Failed connects
 * retry every second until one succeeds, and the inbound handler retries the same way after a
 * disconnect. stop sets a flag read by those retries and shuts the group down, after which start
 * and connect do nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.bean.HttpResult;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.Future;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QuotationSocketClient {
    private String host = "";
    private int port = 0;

    private static boolean initialized = false;
    /**
     * Set by the channel initializer to the newest channel; connect and closeChannel read it to
     * tell whether a connection is live.
     */
    private SocketChannel channel;

    private EventLoopGroup eventLoopGroup;

    private Bootstrap bootstrap = new Bootstrap();
    private ChannelFutureListener connectListener;

    private QuotationInboundHandler handler;
    private int handlerCount = 0;

    private String serverAddress;

    /**
     * Address used when price/pricesr gives none; the "app.quote" setting points it elsewhere.
     */
    private static final String DEFAULT_ADDRESS = System.getProperty("app.quote", "203.0.113.10:1235");
    /**
     * Volatile because stop may run on a different thread from the event-loop threads that check
     * it before reconnecting.
     */
    private volatile boolean stopped;

    public QuotationSocketClient() {
        // With no stored mt4id, the lookup is sent with a null type and id 0; otherwise the stored
        // type and id are used.
        int id = SPUtils.getInstance().getInt("mt4id", -1);
        if (id == -1) {
            fetchServerAddress(null, 0);
        } else {
            fetchServerAddress(SPUtils.getInstance().getString("type", ""), id);
        }
    }

    public void start() {
        // Closes any live channel first, since start runs again whenever a new address arrives.
        closeChannel();
        if (stopped) return;

        // handlerCount only moves from 0 to 1, so repeated start calls keep the first handler. It
        // is Sharable, so that one instance is added to each new pipeline.
        if (handlerCount == 0) {
            handlerCount++;
            handler = new QuotationInboundHandler(this);
        }

        // Configure the client; the group of the previous address is let go first.
        if (eventLoopGroup != null) eventLoopGroup.shutdownGracefully();
        // A fresh group of ten threads and a fresh bootstrap are built each time, so no option or
        // handler from the previous address carries over.
        eventLoopGroup = new NioEventLoopGroup(10);
        bootstrap = new Bootstrap();
        bootstrap.channel(NioSocketChannel.class);

        // Example: myhost:1235 gives host myhost and port 1235. A value without a colon, such as
        // the empty string set for code 502, sets no remote address, and the connect at the end is
        // skipped as well.
        if (serverAddress.contains(":")) {
            String[] arr = serverAddress.split(":");
            host = arr[0];
            // A non-numeric port makes Integer.valueOf throw NumberFormatException out of start.
            port = Integer.valueOf(arr[1]);
            bootstrap.remoteAddress(host, port);
        }

        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        // Connect attempts give up after one second, and the listener below then schedules the
        // next try.
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 1000);

        bootstrap.group(eventLoopGroup);
        bootstrap.handler(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel ch) {
                configureChannel((SocketChannel) ch);
            }

            protected void configureChannel(SocketChannel channel) {
                QuotationSocketClient.this.channel = channel;
                // Order matters: the decoder later inserts its line splitter right after
                // charsetHandler, which places it ahead of the decoder for inbound data.
                QuotationSocketClient.this.channel.pipeline().addLast("charsetHandler", new StringEncoder(Charset.forName("utf-8")));
                QuotationSocketClient.this.channel.pipeline().addLast("decoder", new QuotationDecoder(Charset.forName("UTF-8")));
                // Fires a reader-idle event after 60 seconds with no incoming data; the zeros
                // disable the writer and all-idle checks. IdleEventHandler answers that event.
                QuotationSocketClient.this.channel.pipeline().addLast("idleStateHandler", new IdleStateHandler(60, 0, 0));
                QuotationSocketClient.this.channel.pipeline().addLast("timeOutHandler", new IdleEventHandler());
                QuotationSocketClient.this.channel.pipeline().addLast(handler);
            }
        });

        if (serverAddress.contains(":")) {
            connect();
        }
    }


    public void connect() {
        // Skips the attempt after stop, or while the current channel is still active, so a retry
        // does nothing once a connection is live.
        if (!stopped && (channel == null || !channel.isActive())) {
            // Start the client.
            bootstrap.connect().addListener(connectListener = new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture f) {
                    handleConnect(f);
                }

                public void handleConnect(ChannelFuture future) {
                    // On failure, a new attempt is scheduled one second later on the failed
                    // channel's event loop. This repeats with no limit until a connect succeeds or
                    // stop is called.
                    if (future.isSuccess()) {
                        System.out.println("Started Tcp Client:");
                    } else {
                        // 重连

                        future.channel().eventLoop().schedule(new Runnable() {
                            @Override
                            public void run() {
                                connect();
                            }
                        }, 1, TimeUnit.SECONDS);
                    }

                }
            });
        }
    }


    public void closeChannel() {
        try {
            if (channel != null && channel.isActive()) {
                channel.close();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void fetchServerAddress(String serverType, int mt4Id) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        PriceApi priceApi = retrofitClient.create(PriceApi.class);
        // The request runs on the io scheduler, and observeOn moves the callbacks, and so start,
        // onto the Android main thread.
        priceApi.fetchPrice(serverType, mt4Id).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() {
                // 收尾动作
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<HttpResult<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<HttpResult<String>> response) {
                handleResponse(response);
            }

            public void handleResponse(Response<HttpResult<String>> response) {
                // A non-200 status, a null body, an unknown code or an empty address all fall back
                // to DEFAULT_ADDRESS. Code 0 with an address uses that address. Code 502 sets an
                // empty address, so start runs but never connects.
                if (response.code() == 200) {

                    final HttpResult<String> result = response.body();
                    if (result == null) {
                        serverAddress = DEFAULT_ADDRESS;
                    } else {
                        final int code = result.getCode();
                        if (code == 0) {
                            String address = result.getDataObject();
                            if (TextUtils.isEmpty(address)) {
                                serverAddress = DEFAULT_ADDRESS;
                            } else {
                                serverAddress = address;
                            }

                        } else if (code == 502) {
                            serverAddress = "";
                        } else {
                            serverAddress = DEFAULT_ADDRESS;
                        }
                    }
                } else {
                    serverAddress = DEFAULT_ADDRESS;
                }
                start();
            }

            @Override
            public void onError(Throwable throwable) {
                // Called only for its logging; the returned text is discarded and the default
                // address is used instead.
                ThrowableMapper.toUserMessage(throwable);
                serverAddress = DEFAULT_ADDRESS;
                start();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Blocks the caller until the group has shut down, and an interrupt is only logged. Any later
     * start returns at the stopped check, and any later connect is skipped.
     */
    public void stop() {
        // No reconnect after this; the channel itself is closed by closeChannel.
        stopped = true;

        if (eventLoopGroup != null) {
            try {
                eventLoopGroup.shutdownGracefully().sync();
            } catch (InterruptedException e) {
                ErrorLogger.log(e);
            }
        }
    }
}
