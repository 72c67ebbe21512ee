/*
 * Binds the login_activity form under a ConstraintLayout root. It holds input fields as EditText
 * views, most paired with a TextInputLayout, plus an AutoCompleteTextView for email, sign-in and
 * reset-password buttons, a toolbar, and scroll and linear containers. bind looks up all
 * twenty-one children in the constructor's order. It stops at the first null and throws its
 * resource name; otherwise it passes every view to the constructor in that same order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ba.localpoint.view.custom.CustomButton;
import ba.localpoint.view.custom.CustomTextButton;
import ba.localpoint.view.custom.CustomToolbar;

import ch.wynentalerblatt.R;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the aboNr id, while its layout comes from abo_nr_layout; the two ids use different
   * naming styles.
   */
  @NonNull
  public final EditText aboNumber;

  @NonNull
  public final TextInputLayout aboNumberLayout;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final EditText city;

  @NonNull
  public final TextInputLayout cityLayout;

  /**
   * Typed AutoCompleteTextView, unlike the other input fields, and it has no TextInputLayout
   * field.
   */
  @NonNull
  public final AutoCompleteTextView email;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final CustomButton emailSignInButton;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final CustomToolbar loginToolbar;

  /**
   * Along with email, the only input here without a matching TextInputLayout field.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final CustomTextButton resetPasswordButton;

  @NonNull
  public final EditText zip;

  @NonNull
  public final TextInputLayout zipLayout;

  /**
   * Twenty-two parameters, root first, and bind must pass them in exactly this order. Many share a
   * type, so swapping two EditText arguments such as address and city would still compile.
   */
  private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull EditText aboNumber,
      @NonNull TextInputLayout aboNumberLayout, @NonNull EditText address,
      @NonNull TextInputLayout addressLayout, @NonNull EditText city,
      @NonNull TextInputLayout cityLayout, @NonNull AutoCompleteTextView email,
      @NonNull LinearLayout emailLoginForm, @NonNull CustomButton emailSignInButton,
      @NonNull EditText firstName, @NonNull TextInputLayout firstNameLayout,
      @NonNull EditText lastName, @NonNull TextInputLayout lastNameLayout,
      @NonNull ScrollView loginForm, @NonNull CustomToolbar loginToolbar,
      @NonNull EditText password, @NonNull EditText phone, @NonNull TextInputLayout phoneLayout,
      @NonNull CustomTextButton resetPasswordButton, @NonNull EditText zip,
      @NonNull TextInputLayout zipLayout) {
    this.rootView = rootView;
    this.aboNumber = aboNumber;
    this.aboNumberLayout = aboNumberLayout;
    this.address = address;
    this.addressLayout = addressLayout;
    this.city = city;
    this.cityLayout = cityLayout;
    this.email = email;
    this.emailLoginForm = emailLoginForm;
    this.emailSignInButton = emailSignInButton;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.loginForm = loginForm;
    this.loginToolbar = loginToolbar;
    this.password = password;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.resetPasswordButton = resetPasswordButton;
    this.zip = zip;
    this.zipLayout = zipLayout;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind gets the form root. Attaching by hand with attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Every lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each input is checked before its TextInputLayout. When both of a pair are missing, the
      // exception names the input, e.g. aboNr over abo_nr_layout.
      id = R.id.aboNr;
      EditText aboNumber = ViewBindings.findChildViewById(rootView, id);
      if (aboNumber == null) {
        break missingId;
      }

      id = R.id.abo_nr_layout;
      TextInputLayout aboNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboNumberLayout == null) {
        break missingId;
      }

      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_layout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_layout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      // email is resolved as AutoCompleteTextView through the generic lookup; a view of another
      // type under this id throws ClassCastException on assignment.
      id = R.id.email;
      AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      CustomButton emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      // login_form is looked up as a ScrollView and email_login_form as a LinearLayout; both are
      // containers, not inputs.
      id = R.id.login_form;
      ScrollView loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      CustomToolbar loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
        break missingId;
      }

      // No layout lookup follows password, so the next check goes straight to phone.
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // A CustomTextButton, a different type from the sign-in button's CustomButton.
      id = R.id.reset_password_button;
      CustomTextButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // The last pair checked. If every earlier view was found and zip_layout is missing, the
      // message names zip_layout.
      id = R.id.zip;
      EditText zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      id = R.id.zip_layout;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups return non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LoginActivityBinding((ConstraintLayout) rootView, aboNumber, aboNumberLayout,
          address, addressLayout, city, cityLayout, email, emailLoginForm, emailSignInButton,
          firstName, firstNameLayout, lastName, lastNameLayout, loginForm, loginToolbar, password,
          phone, phoneLayout, resetPasswordButton, zip, zipLayout);
    }
    // getResourceName yields a package:id/entry string, e.g. one ending in id/phone_layout when
    // phone was found but its layout was not. A NullPointerException with that text ends bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
