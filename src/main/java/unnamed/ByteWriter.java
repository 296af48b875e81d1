package unnamed;

/**
 * A byte sink whose open state callers can query before writing.
 */
public interface ByteWriter
{
    /**
     * 通道是否打开
     */
    boolean isOpen();

    /**
     * 写入字节
     *
     * @return 写的字节数
     */
    int writeBytes(byte[] bytes);
}
