/*
 * Binds a list of vehicles to cards that show each vehicle's icon, ignition, AC, connection and
 * defence indicators, temperature and fuel, speed in the chosen unit, last report time, address
 * and renewal state. If a vehicle has an empty address and a positive latitude, binding starts a
 * reverse geocode. The callback stores the text in the vehicle and in the fragment's cache, then
 * posts a change notice for that position to the main thread, and the rebind shows the address
 * without asking again. Icons come from a local file when one exists, otherwise from a remote URL
 * through Glide, otherwise from a state icon. Tapping the card opens tracking for the vehicle, and
 * tapping the renew text opens the expiry list.
 */
package app.vehicle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bugsnag.android.Bugsnag;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fleethunt.activities.ExpiryVehicleListActivity;
import com.fleethunt.activities.TrackingActivity;
import com.fleethunt.model.Address;
import com.fleethunt.model.Vehicle;
import com.trackliveindianew.R;

import app.history.VehicleListFragment;
import app.util.AppUtils;
import app.util.Geocoder;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.VehicleViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list. getItemCount also allows it
     * to be null.
     */
    private List<Vehicle> vehicles = new ArrayList<>();
    private VehicleListFragment fragment;
    HashMap<Integer, Address> addressCache = new HashMap<>();
    /**
     * One geocoder serves every address request this adapter makes.
     */
    Geocoder geocoder;

    /**
     * The caller's list is kept by reference, so changes to it are seen here only after a notify
     * call or setVehicles.
     */
    public VehicleListAdapter(Context context, VehicleListFragment fragment, List<Vehicle> vehicles) {
        this.context = context;
        this.fragment = fragment;
        this.vehicles = vehicles;
        geocoder = new Geocoder(context);

    }

    // ---------------------------------------------------------------------------
    // Geocoder wrapper
    // ---------------------------------------------------------------------------
    public void resolveAddress(final Context context, double lat, double lng, final Vehicle vehicle, final int position) {

        // Weak references let a request still pending at the geocoder leave the vehicle and
        // fragment free to be collected. If either is gone by the time the result arrives, that
        // part of the work is skipped.
        final WeakReference<Vehicle> vehicleRef = new WeakReference<>(vehicle);
        final WeakReference<VehicleListFragment> fragmentRef = new WeakReference<>(fragment);

        geocoder.reverseGeocode(context, lat, lng, new Geocoder.GeocodeCallback() {
            @Override
            public void onResult(String address) {
                // A null result changes nothing, so the next bind of this row asks again.
                if (address == null) return;

                // sanitize text (replace "\n" with real newline and remove surrounding quotes)
                final String formatted = address.replaceAll("\\\\n", "\n").replaceAll("^\"|\"$", "");

                final Vehicle currentVehicle = vehicleRef.get();
                final VehicleListFragment f = fragmentRef.get();

                // Without the vehicle there is nothing to store or redraw, so the result is
                // dropped.
                if (currentVehicle == null) return;

                // build the address record to cache
                Address a = new Address();
                a.setDevice_id(currentVehicle.getId());
                // The coordinates come from the vehicle as it is when the result arrives, not from
                // the lat and lng that were sent to the geocoder.
                a.setLat(currentVehicle.getLatitude());
                a.setLng(currentVehicle.getLongitude());
                a.setAddress(formatted);

                // An empty result is neither cached nor stored on the vehicle. Its address stays
                // empty and a later bind asks again.
                if (!formatted.isEmpty()) {

                    if(f != null) {
                        // These locks only exclude other code that locks the same fragment or
                        // vehicle objects. They keep the cache and address writes from overlapping
                        // with such code.
                        synchronized (f) {
                            f.cacheAddress(currentVehicle.getId(), a);
                        }
                    }

                    synchronized (currentVehicle) {
                        currentVehicle.setAddress(formatted);
                    }

                    // update UI on main thread (notify exactly the single item changed)
                    new Handler(Looper.getMainLooper()).post(() -> notifyItem(f, position, currentVehicle));
                }
            }

            // inner helper to notify single item
            private void notifyItem(VehicleListFragment f, int position, Vehicle currentVehicle) {
                if (f == null) return;
                // Uses the position captured when the request was sent. The vehicle is passed as a
                // payload, but only the full bind method is overridden, so the whole card is
                // rebound.
                notifyItemChanged(position, currentVehicle);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(VehicleListAdapter.VehicleViewHolder holder, final int position) {
        final Vehicle vehicle = vehicles.get(position);

        // The address must be non-null and the latitude must parse as a number. A latitude of 0.0
        // or below skips the lookup. Each bind that runs before a result arrives sends another
        // request.
        if (vehicle.getAddress().equals("") && Double.parseDouble(vehicle.getLatitude()) > 0.0) {
            resolveAddress(context, Double.parseDouble(vehicle.getLatitude()), Double.parseDouble(vehicle.getLongitude()), vehicle, position);
        }

        // A rebound row drops the icon loads still pending for the vehicle it showed before.
        Glide.with(context).clear(holder.iconTarget);
        // Clearing the image view also cancels any Glide load aimed straight at it from the
        // previous bind, such as a state icon.
        Glide.with(context).clear(holder.imageView);
        // A blank or whitespace-only icon file name is treated the same as none and falls through
        // to the remote or state icon.
        if (vehicle.getIcon_file() != null && vehicle.getIcon_file().trim().length() > 0) {
            // Removes the extension, if any, so "truck.png" becomes "truck".
            String imageName = vehicle.getIcon_file().replaceFirst("\\.[^.]*$", "");
            // A matching local image is decoded at 80 by 80 on the binding thread, and no Glide
            // request is made.
            if (AppUtils.getImageFileCount(context, imageName) > 0) {
                Log.i("Image>>>", imageName);
                Log.i("Image>>>", "Found");
                holder.imageView.setImageBitmap(AppUtils.getScaledBitmap(context, imageName, 80, 80));
            } else {
                if (vehicle.getIcon() != null) {
                    Log.i("Image>>>", "No Found");
                    Log.i("Image>>> Url", AppUtils.getImageBaseUrl(context) + vehicle.getIcon());
                    // The target is stored on the holder so the next bind of this row can cancel
                    // it before it writes an old vehicle's bitmap.
                    holder.iconTarget = Glide.with(context)
                            .asBitmap()
                            .load(AppUtils.getImageUrl(context, vehicle.getIcon()))
                            .into(new CustomTarget<Bitmap>(50, 50) {
                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    holder.imageView.setImageBitmap(resource);
                                }
                            });
                } else {
                    // With no remote icon, the icon for the vehicle's state is used both as the
                    // image and as its placeholder.
                    Glide.with(context)
                            .load(AppUtils.getStateIcon(context, vehicle.getState()))
                            .apply(new RequestOptions()
                                    .placeholder(AppUtils.getStateIcon(context, vehicle.getState())))
                            .into(holder.imageView);
                }
            }
        } else {
            // The same remote-then-state fallback applies when the vehicle has no icon file name
            // at all.
            if (vehicle.getIcon() != null) {
                holder.iconTarget = Glide.with(context)
                        .asBitmap()
                        .load(AppUtils.getImageUrl(context, vehicle.getIcon()))
                        .into(new CustomTarget<Bitmap>(50, 50) {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                holder.imageView.setImageBitmap(resource);
                            }
                        });
            } else {
                Glide.with(context)
                        .load(AppUtils.getStateIcon(context, vehicle.getState()))
                        .apply(new RequestOptions()
                                .placeholder(AppUtils.getStateIcon(context, vehicle.getState())))
                        .into(holder.imageView);
            }
        }
        // Only 1 shows ignition on, and any other status shows off.
        if (vehicle.getIgnition_status() == 1) {
            holder.ignitionIcon.setImageResource(R.drawable.ic_iginition_on);
        } else {
            holder.ignitionIcon.setImageResource(R.drawable.ic_iginition_off);
        }

        // The AC icon is hidden when there are no sensors, no AC value, or a value other than
        // exactly "1" or "0".
        if (vehicle.getSensors() != null && vehicle.getSensors().getAc() != null && vehicle.getSensors().getAc().equals("1")) {
            holder.acIcon.setVisibility(View.VISIBLE);
            holder.acIcon.setImageResource(R.drawable.ic_ac_icon_on);
        } else if (vehicle.getSensors() != null && vehicle.getSensors().getAc() != null && vehicle.getSensors().getAc().equals("0")) {
            holder.acIcon.setVisibility(View.VISIBLE);
            holder.acIcon.setImageResource(R.drawable.ic_ac_icon_off);
        } else {
            holder.acIcon.setVisibility(View.GONE);
        }

        // Temperature and fuel are shown only when their strings are non-blank after trimming, and
        // the text is shown untrimmed.
        if (vehicle.getSensors() != null && vehicle.getSensors().getTemperature() != null && vehicle.getSensors().getTemperature().trim().length() > 0) {
            holder.temperatureLayout.setVisibility(View.VISIBLE);
            holder.temperatureText.setText(vehicle.getSensors().getTemperature());
        } else {
            holder.temperatureLayout.setVisibility(View.GONE);
        }

        if (vehicle.getSensors() != null && vehicle.getSensors().getFuel() != null && vehicle.getSensors().getFuel().trim().length() > 0) {
            holder.fuelLayout.setVisibility(View.VISIBLE);
            holder.fuelText.setText(vehicle.getSensors().getFuel());
        } else {
            holder.fuelLayout.setVisibility(View.GONE);
        }

        // Connection 2 shows green, 1 shows orange, and every other value shows grey.
        if (vehicle.getConnection() == 2) {
            holder.connectionIcon.setImageResource(R.drawable.connection_green);
        } else if (vehicle.getConnection() == 1) {
            holder.connectionIcon.setImageResource(R.drawable.connection_orange);
        } else {
            holder.connectionIcon.setImageResource(R.drawable.connection_grey);
        }

        holder.nameText.setText(vehicle.getName());
        // The tracker time is converted from the server's year-first pattern into day, short month
        // name and two-digit year, keeping the time of day.
        holder.lastTimeText.setText(AppUtils.formatDate(vehicle.getDt_tracker(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yy HH:mm:ss"));
        holder.statusText.setText(vehicle.getStatus());
        holder.addressText.setText(vehicle.getAddress());

        if (vehicle.getSpeed() != null) {
            // The speed string must parse as a number. The converted value prints through
            // Double.toString, so 40 shows as "40.0".
            double kmph = Double.parseDouble(vehicle.getSpeed());
            double speed = AppUtils.convertUnit(context, kmph);

            holder.speedText.setText(Double.toString(speed));
        } else {
            holder.speedText.setText("");
        }
        holder.speedUnitText.setText(AppUtils.getUnit(context));

        if (vehicle.getDefence() == 1) {
            holder.defenceIcon.setVisibility(View.VISIBLE);
        } else {
            holder.defenceIcon.setVisibility(View.GONE);
        }

        // On a ParseException the error is reported and the card shows as not expiring.
        try {
            // Every branch below sets the same four views, so a recycled card never keeps another
            // vehicle's expiry state. If renewal is disabled or the date is empty, the card shows
            // as normal.
            if (vehicle.getApp_renewal_enabled() == 1) {
                String expDate = vehicle.getExpiration_date();
                if (expDate != null && !expDate.isEmpty()) {
                    long daysUntilExpiry = AppUtils.getDaysUntilExpiry(expDate);
                    // Expired (zero or fewer days left) hides the stats and address and shows only
                    // the renew prompt.
                    if (daysUntilExpiry <= 0) {
                        holder.statsLayout.setVisibility(View.GONE);
                        holder.addressText.setVisibility(View.GONE);
                        holder.vehicleListLayout.setBackgroundColor(Color.WHITE);
                        holder.renewText.setVisibility(View.VISIBLE);
                    } else if (daysUntilExpiry <= 15) {
                        holder.statsLayout.setVisibility(View.VISIBLE);
                        String message = " (Expiring Soon)";
                        String nameText = vehicle.getName();
                        SpannableString spannableString = new SpannableString(nameText + message);

                        // The red bold span covers just the suffix. For example, a name "Van 7" (5
                        // characters) plus the 16-character suffix gives a span from 5 to 21. The
                        // name is reset from vehicle data on every bind, so the suffix does not
                        // carry over to a reused card.
                        int start = nameText.length();
                        int end = start + message.length();

                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.nameText.setText(spannableString);
                        int color = context.getResources().getColor(R.color.yellow_highlighter);
                        holder.vehicleListLayout.setBackgroundColor(color);
                        holder.addressText.setVisibility(View.VISIBLE);
                        holder.renewText.setVisibility(View.VISIBLE);
                    } else {
                        holder.renewText.setVisibility(View.GONE);
                        holder.statsLayout.setVisibility(View.VISIBLE);
                        holder.addressText.setVisibility(View.VISIBLE);
                        holder.vehicleListLayout.setBackgroundColor(Color.WHITE);
                    }
                } else {
                    holder.renewText.setVisibility(View.GONE);
                    holder.statsLayout.setVisibility(View.VISIBLE);
                    holder.addressText.setVisibility(View.VISIBLE);
                    holder.vehicleListLayout.setBackgroundColor(Color.WHITE);
                }
            } else {
                holder.renewText.setVisibility(View.GONE);
                holder.statsLayout.setVisibility(View.VISIBLE);
                holder.addressText.setVisibility(View.VISIBLE);
                holder.vehicleListLayout.setBackgroundColor(Color.WHITE);
            }

        } catch (ParseException e) {
            Bugsnag.notify(e);
            holder.renewText.setVisibility(View.GONE);
            holder.statsLayout.setVisibility(View.VISIBLE);
            holder.addressText.setVisibility(View.VISIBLE);
            holder.vehicleListLayout.setBackgroundColor(Color.WHITE);
        }


        // A new listener is set on each bind and captures that bind's vehicle, so a tap always
        // opens the vehicle the card shows now. The Intent extra requires Vehicle to be
        // Serializable or Parcelable.
        holder.vehicleInfoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TrackingActivity.class);
                intent.putExtra("device", vehicle);
                Log.e("device_id", String.valueOf(vehicle.getId()));
                context.startActivity(intent);
            }

        });

    }

    /**
     * The view type is ignored, so the first row inflates the same card layout as every other row.
     */
    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_vehicle_list_card, parent, false);
        return new VehicleListAdapter.VehicleViewHolder(view);
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
        // Redraws every row, since nothing here compares the old list with the new one.
        notifyDataSetChanged();
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return vehicles == null ? 0 : vehicles.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // the first row gets its own view type
    @Override
    public int getItemViewType(int position) {
        // RecyclerView keeps the two view types in separate recycle pools, so the first row's
        // holder is never handed to another position.
        if (isHeaderPosition(position)) {
            return 2;
        }
        return 1;
    }

    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout vehicleInfoCard, vehicleListLayout, temperatureLayout, fuelLayout;

        TextView nameText, addressText, statusText, lastTimeText, speedText, speedUnitText, temperatureText, fuelText,renewText;

        ImageView ignitionIcon, connectionIcon, acIcon, defenceIcon, imageView;

        LinearLayout statsLayout;

        /**
         * Holds the last remote icon load started for this row, and the next bind clears it first.
         */
        CustomTarget<Bitmap> iconTarget;

        public VehicleViewHolder(View itemView) {
            super(itemView);
            vehicleInfoCard = itemView.findViewById(R.id.vehicleinfoCard);
            vehicleListLayout = itemView.findViewById(R.id.vehicleListLayout);

            nameText = itemView.findViewById(R.id.txt_device);
            addressText = itemView.findViewById(R.id.txt_device_address);
            speedText = itemView.findViewById(R.id.txt_device_speed);
            ignitionIcon = itemView.findViewById(R.id.image_ignition_status);
            connectionIcon = itemView.findViewById(R.id.img_connection_status);
            acIcon = itemView.findViewById(R.id.image_ac);
            statusText = itemView.findViewById(R.id.txt_device_status);
            lastTimeText = itemView.findViewById(R.id.txt_vehicle_last_time);
            speedUnitText = itemView.findViewById(R.id.txt_unit_of_speed);
            imageView = itemView.findViewById(R.id.image);
            // FIT_XY stretches every icon, local or downloaded, to fill the image view without
            // keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            defenceIcon = itemView.findViewById(R.id.img_defence);
            temperatureLayout = itemView.findViewById(R.id.linearTemperature);
            temperatureText = itemView.findViewById(R.id.txt_temperature);
            fuelLayout = itemView.findViewById(R.id.linearFuel);
            fuelText = itemView.findViewById(R.id.txt_fuel);
            statsLayout = itemView.findViewById(R.id.layoutStats);

            renewText = itemView.findViewById(R.id.txt_renew);
            // Set once per holder, this listener looks up the vehicle by the holder's adapter
            // position when it is clicked. It needs the adapter's context to be an Activity, since
            // it casts to one.
            renewText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ExpiryVehicleListActivity.class);
                    intent.putExtra("vehicle",vehicles.get(getAdapterPosition()));
                    ((Activity)context).startActivity(intent);
                }
            });

        }
    }

}
