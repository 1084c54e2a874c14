// Stand-in for the locker's private protobuf module (not available here): the message the app
// and a cabinet exchange on the TCP channel, encoded with the real protobuf wire format. The
// field a request calls opr is the domain of a reply, uuid its method and params its content.
package com.lwb.protobufmodule;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class RequestOuterClass {
    private RequestOuterClass() {
    }

    public static final class Request {
        private final String opr;
        private final String uuid;
        private final String timestamp;
        private final String sign;
        private final String params;

        private Request(Builder b) {
            opr = b.opr;
            uuid = b.uuid;
            timestamp = b.timestamp;
            sign = b.sign;
            params = b.params;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getOpr() {
            return opr;
        }

        public String getUuid() {
            return uuid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getParams() {
            return params;
        }

        public String getDomain() {
            return opr;
        }

        public String getMethod() {
            return uuid;
        }

        public String getContent() {
            return params;
        }

        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                String[] fields = {opr, uuid, timestamp, sign, params};
                for (int i = 0; i < fields.length; i++) {
                    if (!fields[i].isEmpty()) {
                        out.writeString(i + 1, fields[i]);
                    }
                }
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Builder b = new Builder();
                int tag;
                while ((tag = in.readTag()) != 0) {
                    // Matches fields by number only, so fields 1 to 5 sent with another wire type
                    // are still read as strings; protoc-generated parsing matches the whole tag
                    // and keeps such fields as unknown.
                    switch (tag >>> 3) {
                        case 1: b.opr = in.readString(); break;
                        case 2: b.uuid = in.readString(); break;
                        case 3: b.timestamp = in.readString(); break;
                        case 4: b.sign = in.readString(); break;
                        case 5: b.params = in.readString(); break;
                        default: in.skipField(tag);
                    }
                }
                return b.build();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        public static final class Builder {
            private String opr = "";
            private String uuid = "";
            private String timestamp = "";
            private String sign = "";
            private String params = "";

            /**
             * Stores null as given, as do the other setters; a protoc-generated builder setter
             * throws NullPointerException at once, while this stub fails only later, when
             * toByteArray calls isEmpty on the field.
             */
            public Builder setOpr(String value) {
                opr = value;
                return this;
            }

            public Builder setUuid(String value) {
                uuid = value;
                return this;
            }

            public Builder setTimestamp(String value) {
                timestamp = value;
                return this;
            }

            public Builder setSign(String value) {
                sign = value;
                return this;
            }

            public Builder setParams(String value) {
                params = value;
                return this;
            }

            public Request build() {
                return new Request(this);
            }
        }
    }
}
