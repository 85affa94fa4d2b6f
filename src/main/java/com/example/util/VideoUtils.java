/*
 * Joins several MP4 recordings into one file using mp4parser. Each input is opened as a file data
 * source and parsed into a Movie, and its tracks are sorted into audio and video lists in input
 * order. Each list is then wrapped in an AppendTrack, which plays its parts one after another.
 * DefaultMp4Builder turns the resulting Movie into a container, which is written to outPath. Every
 * opened source is closed at the end, also when an exception is thrown.
 */
package com.example.util;

import android.content.Context;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 视频工具类
 */
public class VideoUtils {

	/**
	 * 把几段录像按顺序接成一个MP4，写到outPath：音轨接音轨，视频轨接视频轨
	 */
	public static void appendVideo(Context context, String outPath, String[] inPaths) throws IOException {
		// The sources are collected as they are opened, so the outer finally can close every one
		// of them even if a later input fails to parse.
		List<FileDataSourceImpl> sources = new ArrayList<FileDataSourceImpl>();
		try {
			List<Track> videoTracks = new LinkedList<Track>();
			List<Track> audioTracks = new LinkedList<Track>();
			for (String path : inPaths) {
				FileDataSourceImpl source = new FileDataSourceImpl(path);
				sources.add(source);
				Movie movie = MovieCreator.build(source);
				for (Track track : movie.getTracks()) {
					// "soun" and "vide" are the standard MP4 handler types for sound and video.
					// Tracks of any other type, such as subtitles, are left out.
					if (track.getHandler().equals("soun")) {
						audioTracks.add(track);
					}
					if (track.getHandler().equals("vide")) {
						videoTracks.add(track);
					}
				}
			}

			Movie result = new Movie();
			// A kind of track that no input has is simply left out. With no tracks at all, an
			// empty movie is written.
			if (audioTracks.size() > 0) {
				// The parts follow the order of inPaths. AppendTrack needs the joined tracks to
				// have matching encoding settings.
				result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
			}
			if (videoTracks.size() > 0) {
				result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
			}

			Container out = new DefaultMp4Builder().build(result);
			FileOutputStream fos = new FileOutputStream(outPath);
			FileChannel fc = fos.getChannel();
			try {
				out.writeContainer(fc);
			} finally {
				// The channel is closed before its stream.
				fc.close();
				fos.close();
			}
		} finally {
			for (FileDataSourceImpl source : sources) {
				source.close();
			}
		}
	}
}
