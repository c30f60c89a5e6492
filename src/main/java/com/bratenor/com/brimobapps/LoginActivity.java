/*
 * Signs a member in and keeps the session in a private preferences file. A stored session skips
 * the form and opens the page for the stored level. Otherwise the button posts nrp and password to
 * the server. A reply with success 1 is saved and routed by level, while any other success value
 * shows the server's message.
 */
package com.bratenor.com.brimobapps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {

    EditText txtNrp;
    EditText txtPassword;
    Button btnLogin;
    SharedPreferences sharedpreferences;
    public static final String TAG_LEVEL = "level";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("Login Anggota");

        // The file name has to match wherever else the session is read; the tests open the same
        // name.
        sharedpreferences = getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE);
        // sesi tersimpan: langsung ke halaman sesuai level
        if (sharedpreferences.getBoolean("session_status", false)) {
            // A missing level gives null here, which bukaHalaman sends to AnggotaActivity, because
            // only the exact string admin opens the admin page.
            bukaHalaman(sharedpreferences.getString(TAG_LEVEL, null));
            // Returning skips wiring the form, which is never shown because bukaHalaman has
            // already finished this activity.
            return;
        }

        txtNrp = findViewById(R.id.txtLoginNrp);
        txtPassword = findViewById(R.id.txtLoginPassword);
        btnLogin = findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String url = "https://media-host.example/brimob/login.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without success makes getInt throw, which lands in the catch
                            // below. For example, {"success":0,"message":"NRP atau password
                            // salah"} shows that message and keeps the form open.
                            if (jsonObject.getInt("success") == 1) {
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putBoolean("session_status", true);
                                editor.putString(AnggotaActivity.TAG_ID, jsonObject.getString("id"));
                                editor.putString(AnggotaActivity.TAG_USERNAME, jsonObject.getString("nama"));
                                editor.putString(TAG_LEVEL, jsonObject.getString("level"));
                                // commit writes synchronously, so the session is stored before the
                                // next screen starts and reads it.
                                editor.commit();
                                bukaHalaman(jsonObject.getString("level"));
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // Malformed replies are only logged, so the user sees no message and
                            // stays on the form.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("nrp", txtNrp.getText().toString());
                params.put("password", txtPassword.getText().toString());
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }

    // admin mengelola data anggota, anggota lain melihat panggilan
    private void bukaHalaman(String level) {
        Intent intent = new Intent(LoginActivity.this,
                "admin".equals(level) ? DataAnggotaActivity.class : AnggotaActivity.class);
        // Finishing first keeps the login screen out of the back stack, so Back from the next page
        // doesn't return to the form.
        finish();
        startActivity(intent);
    }
}
