package com.solrelia.dashboardproject;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the artist and title of what a web radio stream plays, from its ICY metadata.
 */
public class IcyStreamMeta {
	private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';");
	protected URL streamUrl;

	public IcyStreamMeta(URL streamUrl) {
		this.streamUrl = streamUrl;
	}

	/** The part of the stream title before " - ". */
	public String getArtist() throws IOException {
		String streamTitle = getStreamTitle();
		// With no " - ", indexOf gives -1 and substring throws StringIndexOutOfBoundsException,
		// which MetaAsynk catches.
		return streamTitle.substring(0, streamTitle.indexOf(" - "));
	}

	/** The part of the stream title after " - ". */
	public String getTitle() throws IOException {
		String streamTitle = getStreamTitle();
		return streamTitle.substring(streamTitle.indexOf(" - ") + 3);
	}

	/**
	 * Asks for metadata, skips the icy-metaint audio bytes that come before the first metadata
	 * block, then reads that block: its length byte times 16 bytes.
	 */
	String getStreamTitle() throws IOException {
		URLConnection connection = streamUrl.openConnection();
		// Without this header a stream sends no icy-metaint and no metadata blocks.
		connection.setRequestProperty("Icy-MetaData", "1");
		String metaInt = connection.getHeaderField("icy-metaint");
		if (metaInt == null) {
			throw new IOException("The stream sends no metadata");
		}
		DataInputStream in = new DataInputStream(connection.getInputStream());
		try {
			in.skipBytes(Integer.parseInt(metaInt.trim()));
			// A length byte of 2 means a 32-byte block; 0 means an empty block, and then no title
			// matches and "" is returned.
			byte[] block = new byte[in.readUnsignedByte() * 16];
			in.readFully(block);
			Matcher matcher = STREAM_TITLE.matcher(new String(block, "UTF-8"));
			// The non-greedy group stops at the first "';", so the padding after it is left out.
			return matcher.find() ? matcher.group(1) : "";
		} finally {
			in.close();
		}
	}
}
