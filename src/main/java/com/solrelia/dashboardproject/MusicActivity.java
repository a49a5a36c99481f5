package com.solrelia.dashboardproject;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for playing a network audio stream; playback on the Play button goes through a
 * MusicStream object started on a worker thread.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MusicActivity extends Activity implements View.OnClickListener{
	private ImageButton buttonPlayImage;			//кнопочка Play
	private ImageButton buttonStopImage;			//кнопочка Stop
	private Button buttonPlay;			//кнопочка Play
	private Button buttonStopPlay;		//кнопочка Stop
	private ProgressBar playSeekBar;	//полоска для вывода количества закачанного (буферизации) и времени проигрывания
	MusicStream ms;
	public final static String APP_MUSIC_URL = "http://shoutcast2.omroep.nl:8104";
	public final static String EXTERNAL_CONTENT_URI = "http://www.sarov.info:8000";
	private MediaPlayer player;
  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_music);
		
    TextView MusicInfo = (TextView) findViewById(R.id.textView1);
    TextView MusicArt = (TextView) findViewById(R.id.textView2);
		//инициализация визуальных элементов
		initializeUIElements();
		// инициализация музыкального проигрователя
		initializeMediaPlayer();

	}

	/**
	 * Stop starts disabled and the progress bar hidden, so the first state offered is "ready to
	 * play"; only the image buttons get click handlers.
	 */
	private void initializeUIElements() {
		playSeekBar = (ProgressBar) findViewById(R.id.progressBar1);
		playSeekBar.setMax(100);
		playSeekBar.setVisibility(ProgressBar.INVISIBLE);
		//задаем параметры кнопкам
		buttonPlayImage = (ImageButton) findViewById(R.id.imageButton1);
		buttonStopImage = (ImageButton) findViewById(R.id.imageButton2);
		buttonPlay = (Button) findViewById(R.id.buttonPlay);
		buttonPlayImage.setOnClickListener(this);		//вешаем обработчик нажатия
		buttonStopPlay = (Button) findViewById(R.id.buttonStop);
		buttonStopPlay.setEnabled(false);				//делаем кнопку стоп неактивной
		buttonStopImage.setImageResource(R.drawable.playback_stop_disable); 	//устанавливаем графику
		buttonStopImage.setOnClickListener(this);		//вешаем на нее обработчик нажатия
	}
	
	/**
	 * Switches the controls to the "playing" state: Stop enabled, Play disabled, with the matching
	 * images.
	 */
	public void chButton(){
		buttonStopPlay.setEnabled(true);						//делаем кнокпу Stop активной
		buttonStopImage.setImageResource(R.drawable.playback_stop);		//устанавливаем графическое обозначение кнокпи Stop
		buttonPlay.setEnabled(false);
		buttonPlayImage.setEnabled(false);
		buttonPlayImage.setImageResource(R.drawable.playback_play_disable);
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by identity, since this one listener serves both image buttons.
		if(v == buttonPlayImage) {	//дейтствия при нажатии на кнопку воспроизвести
			chButton();
			  // A new MusicStream is created on every Play press, here rather than on the worker, so
			  // that Stop reaches it while it is still preparing.
			  final MusicStream stream = ms = new MusicStream(this);
			  // The stream is prepared with a blocking prepare, so it runs off the UI thread to
			  // keep the screen responsive while the network source loads.
			  Thread myThread = new Thread(new Runnable(){
				public void run() {
					stream.startMediaStream();
				}
			});
			myThread.start();
			
		}else if (v == buttonStopImage){ 				//если нажали стоп, закрываем трансляцию
			buttonPlay.setEnabled(true);				//делаем кнопку воспроизведения активной
			buttonPlayImage.setEnabled(true);
			buttonPlayImage.setImageResource(R.drawable.playback_play); //устанавливаем графическое обозначение соответствующее
			buttonStopPlay.setEnabled(false);
			buttonStopImage.setImageResource(R.drawable.playback_stop_disable);
			//вызываем метод закрывающий трансляцию
			if (ms != null) {
				ms.stopMediaStream();
			}
		}
	}

	
	// разнообразные способы брать метатеги у потока, для справки
	private void getMetaStream(){
    final TextView title = (TextView) findViewById(R.id.MusicTitleTextView1);
    final TextView artist = (TextView) findViewById(R.id.MusicArtistTextView1);

    // Polls the stream every 5000 ms starting at once; the timer is not kept, so it is never
    // cancelled here.
    Timer timer = new Timer();
    timer.schedule(new TimerTask() {

        @Override
        public void run() {           
            try {

                final IcyStreamMeta icy = new IcyStreamMeta(new URL(APP_MUSIC_URL));

                // Views may only be changed on the UI thread, so the metadata is applied through
                // runOnUiThread.
                MusicActivity.this.runOnUiThread(new Runnable() { 
                          public void run() { 
                                try {
                                    artist.setText(icy.getArtist());
                                    title.setText(icy.getTitle());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                catch (StringIndexOutOfBoundsException e) {
                                	e.printStackTrace();
                             }
                          } 
                     }); 
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }, 0, 5000);
}

	private	void getMeta(){
	    Timer timer = new Timer();
	    timer.schedule(new TimerTask() {
	        @Override
	        public void run() {
	        MusicActivity.this.runOnUiThread(new Runnable() { 
                public void run() { 
                	
                	// The task runs asynchronously, so its title and art fields are read right
                	// after execute and may still hold values from before this run.
                	MetaAsynk metas = new MetaAsynk();
                	 metas.execute();
                	 // Labels are updated only while Stop is enabled, that is, while playback is
                	 // shown as active.
                	 if(buttonStopPlay.isEnabled()){
            		TextView title = (TextView) findViewById(R.id.MusicTitleTextView1);
       		        TextView artist = (TextView) findViewById(R.id.MusicArtistTextView1);

       		        
                	title.setText(metas.title);
                	artist.setText(metas.art);
                	 }
                	 
                	}
             }); 
	        }
	    }, 0, 5000);
	
	}
	/**
	 * Setting a network source on the retriever does I/O, so this runs on whichever thread calls
	 * it.
	 */
	public void metaData(){
		MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
		metaRetriver.setDataSource(APP_MUSIC_URL);
		String metaD = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
		Toast.makeText(this, "Artist = " + metaD, Toast.LENGTH_LONG).show();
		
	}
	
	/**
	 * Switches controls to "playing", shows the progress bar and starts asynchronous preparation;
	 * playback begins in the prepared callback.
	 */
	private void startPlaying() throws IOException {
		buttonStopPlay.setEnabled(true);						//делаем кнокпу Stop активной
		buttonStopImage.setImageResource(R.drawable.playback_stop);		//устанавливаем графическое обозначение кнокпи Stop
		buttonPlay.setEnabled(false);
		buttonPlayImage.setImageResource(R.drawable.playback_play_disable);
		
		playSeekBar.setVisibility(ProgressBar.VISIBLE);  // делаем видимым skek bar
		player.prepareAsync();							//  вызываем асинхронную подготовку медиа плеера
		//вызываем асинхронно обработчик, когда данные полностью загрузятся
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		
			public void onPrepared(MediaPlayer mp) {
				// если все готово, запускаем проигрывание
				player.start();										
			}
		});
		
	}
	/**
 * 
 * в разработке - работа с мета тэгами
 */
	public void metaHandler() throws IOException{
		final Handler myHandler = new Handler();
		final TextView txtResult = (TextView) findViewById(R.id.MusicTitleTextView1);
		// The field initialisers build the URL and call getTitle when the Runnable is constructed,
		// that is, on the calling thread rather than inside run.
		Thread myThread = new Thread(new Runnable(){
			URL url = new URL(APP_MUSIC_URL);

			IcyStreamMeta icy = new IcyStreamMeta(url);
		    final String result = icy.getTitle();
			public void run() {
				// The Handler was created on the calling thread, so the text is set on that
				// thread's looper.
				myHandler.post(new Runnable(){
					public void run() {
					txtResult.setText(result);
					}
				});
			}
		});
		myThread.start();
		
		
	}

	
	/**
	 * A released player cannot be reused, so a fresh one is built right after release, before the
	 * controls return to "ready".
	 */
	private void stopPlaying() {
		player.stop();												//останавливаем проигрывание
		player.release();						//метод должен уничтожить инстанцию аудио декодера,
												//зарегестрированного плеера, связанного с потоком и 
												//любые другие рессурсый, связанные с ним
		initializeMediaPlayer();											//инициализируем проигрыватель по новой
		buttonPlay.setEnabled(true);									//дейстриями ниже меняем коопки
		buttonPlayImage.setImageResource(R.drawable.playback_play);
		buttonStopPlay.setEnabled(false);
		buttonStopImage.setImageResource(R.drawable.playback_stop_disable);
		playSeekBar.setVisibility(ProgressBar.INVISIBLE);
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initializeMediaPlayer()
	{
		// создаем новую мдиа при помощи конструктора
		player = new MediaPlayer();
		try {
			//метод указывает источник потока данных (URL или путь файла)
			player.setDataSource(APP_MUSIC_URL);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//обработчик принимает событие по завершении загрузки очередной порции данных
		
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() { 
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
	        // вывод в seekbar загруженности потока данных
				playSeekBar.setSecondaryProgress(percent);
	      Log.i("Buffering", "" + percent);
	   }
	});
		}

	@Override
	protected void onResume() {
		super.onResume();
	}

		@Override
	protected void onDestroy() {
			
		super.onDestroy();
		player.release();
		if (ms != null) {
			ms.stopMediaStream();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
  
}
