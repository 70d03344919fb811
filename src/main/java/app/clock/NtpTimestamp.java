package app.clock;

/**
 * NTP time is represented as a 32-bit value of seconds since Jan 1, 1900 (minus 2208988800
 * seconds for Java time) and another 32-bit value for the fractional part of a second.
 * The fractional part is truncated to whole milliseconds.
 */
public final class NtpTimestamp {

    /**
     * Reads four bytes big-endian from i to i+3 as an unsigned value of 0 to 2^32-1.
     */
    public final long readUint32 (byte[] buffer, int i) {

        int b0 = buffer[i];
        int b1 = buffer[i + 1];
        int b2 = buffer[i + 2];
        int b3 = buffer[i + 3];

        // Convert signed bytes to unsigned values
        if ((b0 & 0x80) == 0x80) {
            b0 = (b0 & 0x7f) + 0x80;
        }
        if ((b1 & 0x80) == 0x80) {
            b1 = (b1 & 0x7f) + 0x80;
        }
        if ((b2 & 0x80) == 0x80) {
            b2 = (b2 & 0x7f) + 0x80;
        }
        if ((b3 & 0x80) == 0x80) {
            b3 = (b3 & 0x7f) + 0x80;
        }

        return ((long)b0 << 24) + ((long)b1 << 16) + ((long)b2 << 8) + (long)b3;
    }

    public long seconds;
    public long fraction;

    /**
     * Extract the 64-bit timestamp from a buffer, in millis since the epoch
     */
    public final long readTimestamp(byte[] buffer, int offset) {

        long seconds = readUint32(buffer, offset);
        long fraction = readUint32(buffer, offset + 4);

        // Truncating conversion: fraction 0x80000000 gives 500 ms.
        long timeStampInMillis = fraction * 1000L / 0x100000000L; // Alternative fraction * 2^-32 * 1000

        // 2208988800 is the seconds between 1900 and 1970.
        return ((seconds - 2208988800L) * 1000L + timeStampInMillis);
    }

    /**
     * Fill a 64-bit timestamp into a buffer
     * @param buffer the buffer into which data should be written.
     * @param pos the offset of the first byte to be written.
     * @param time is the time in millis since the epoch that needs writing
     */
    public final void writeTimestamp(byte[] buffer, int pos, long time) {

        long seconds = time / 1000L; //msec to sec.

        //Write the seconds
        long ntpSeconds = seconds + 2208988800L;
        buffer[pos++] = (byte) (ntpSeconds >> 24);
        buffer[pos++] = (byte) (ntpSeconds >> 16);
        buffer[pos++] = (byte) (ntpSeconds >> 8);
        buffer[pos++] = (byte) (ntpSeconds >> 0);

        long timestampMillis = time - (1000 * seconds); //in Millis
        // For example, 500 ms gives 0x80000000.
        long value2write = (timestampMillis * 0x100000000L) / 1000L; //since 2^-32 = 1/2^32.


        //Write the fraction
        buffer[pos++] = (byte) (value2write >> 24);
        buffer[pos++] = (byte) (value2write >> 16);
        buffer[pos++] = (byte) (value2write >> 8);

        //Write a random number for the lowest byte
        buffer[pos++] = (byte) (255.0 * Math.random());
    }
}
