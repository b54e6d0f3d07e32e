/*
 * Edits one location alarm, using a view model created with the navigation argument id and bound
 * to the layout through data binding. The view model's location LiveData drives the map. Its first
 * emission adds a map fragment and waits for it to load. Later location or radius emissions redraw
 * a marker and a radius circle. Tapping the map opens a place picker, and tapping the ringtone
 * field opens the system alarm-tone picker. Both pickers report back through onActivityResult by
 * request code: 3 for the ringtone and 4 for the place. The save menu item stores the data and
 * leaves the screen.
 */
package william.miranda.gpsalarm.ui.addlocal

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.gms.location.places.ui.PlacePicker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import app.addlocal.args.AddLocalFragmentArgs
import app.addlocal.args.AddLocalViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import william.miranda.brutusui.BrutusUICustom
import william.miranda.brutusui.BrutusUIEditInt
import william.miranda.gpsalarm.R
import app.alarm.ui.binding.AddLocalBindingBase

class AddLocalFragment : Fragment() {
    private val args: AddLocalFragmentArgs by navArgs()

    /**
     * The id is read from the navigation arguments when the view model is first accessed, so the
     * fragment's arguments must be set by then.
     */
    private val viewModel: AddLocalViewModel by viewModel { parametersOf(args.id) }
    private val mapFragment: SupportMapFragment by lazy { SupportMapFragment() }
    /**
     * Stays null until MapReadyListener runs, and the observers use it to tell whether the map is
     * ready to redraw.
     */
    private var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the save item from onCreateOptionsMenu would never be shown or handled.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = AddLocalBindingBase.inflate(inflater, container, false).apply {
            setViewModel(this@AddLocalFragment.viewModel)
            // The view lifecycle owner lets the binding follow LiveData changes only while the
            // view exists.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<BrutusUICustom<Uri>>(R.id.localRingtone)
            .setOnClickListener(clickHandler {
                pickRingtone()
            })

        val ringtone = view.findViewById<BrutusUICustom<Uri>>(R.id.localRingtone)
        // Shows the ringtone's title instead of the raw URI.
        ringtone.renderFunction = { uri ->
            RingtoneManager.getRingtone(context, uri).getTitle(context)
        }

        viewModel.location.observe(viewLifecycleOwner, Observer {
            // On the first location, the map fragment is added and loaded asynchronously. The
            // ready callback draws only a marker, so the circle appears only after a later
            // location or radius update.
            if (map == null) {
                childFragmentManager.beginTransaction().apply {
                    add(R.id.mapFrameLayout, mapFragment)
                    commit()
                }
                mapFragment.getMapAsync(MapReadyListener(it))
            } else {
                // Reads the radius from the localRaio field, and a null value draws a circle of
                // radius 0.
                centerMap(
                    map!!,
                    it,
                    view.findViewById<BrutusUIEditInt>(R.id.localRaio).value.get()?:0)
            }
        })

        viewModel.radius.observe(viewLifecycleOwner, Observer {
            // Radius changes are ignored until the map is ready and a location exists.
            if (map != null) {
                viewModel.location.value?.also { latLng ->
                    centerMap(map!!, latLng, it)
                }
            }
        })

        view.findViewById<FrameLayout>(R.id.mapFrameLayout)
            .setOnClickListener(clickHandler {
                // Request code 4 matches the place branch in onActivityResult.
                startActivityForResult(buildPlacePickerIntent(), 4)
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_local, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.salvar -> {
                // With no context, nothing is saved and the screen stays open, but the item still
                // counts as handled.
                context?.also {
                    viewModel.save(it)
                    findNavController(this).popBackStack()
                }
                true
            }
            else -> false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Because the picker offers "silent", the picked URI may be null, and that null is stored
        // as is.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            val ringtone = requireView().findViewById<BrutusUICustom<Uri>>(R.id.localRingtone)
            ringtone.value.set(data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI))
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 4 && data != null) {
            // The user has selected a place. Use its coordinates.
            val place = PlacePicker.getPlace(requireContext(), data)
            // Setting the location fires the location observer, which recenters and redraws the
            // map.
            viewModel.location.value = place.latLng
        }
    }

    private fun buildPlacePickerIntent(): Intent {
        val builder = PlacePicker.IntentBuilder()

        return builder.build(requireActivity())
    }

    private fun pickRingtone() {
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        // The picker offers silent, hides "default", lists only alarm sounds and preselects the
        // current value.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
        val ringtone = requireView().findViewById<BrutusUICustom<Uri>>(R.id.localRingtone)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtone.value.get())
        startActivityForResult(intent, 3)
    }

    /**
     * Clearing removes all earlier markers and circles, so only one of each stays. The camera goes
     * to zoom 13 with no tilt or bearing.
     */
    private fun centerMap(map: GoogleMap, latLng: LatLng, radius: Int) {
        map.uiSettings.isZoomControlsEnabled = true
        // Clearing first keeps old overlays from piling up on each redraw.
        map.clear()

        map.addMarker(MarkerOptions().position(latLng))
        map.addCircle(
            CircleOptions()
                .center(latLng)
                .radius(radius.toDouble())
        )
        val cam = CameraUpdateFactory.newCameraPosition(
            CameraPosition(
                latLng,
                13.0f, 0f, 0f
            )
        )
        map.animateCamera(cam)
    }


    /**
     * Holds the location that was current when the map was requested.
     */
    private inner class MapReadyListener(
        private val value: LatLng
    ) : OnMapReadyCallback {
        override fun onMapReady(googleMap: GoogleMap) {
            // Once this is set, later updates go through centerMap instead of adding another map
            // fragment.
            map = googleMap
            googleMap.uiSettings.isMapToolbarEnabled = true
            googleMap.addMarker(MarkerOptions().position(value))
            val cam = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    value,
                    13.0f, 0f, 0f
                )
            )
            googleMap.animateCamera(cam)
        }

    }

    /**
     * Turns a lambda into a click listener for the two clickable views.
     */
    private fun clickHandler(function: () -> Unit): View.OnClickListener {
        return View.OnClickListener { function() }
    }

}
